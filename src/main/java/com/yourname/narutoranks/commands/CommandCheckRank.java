/*
 * Operator command that reports a player's rank without changing anything. "/checkrank debug
 * <player>" prints the key names found at several places in the player's entity data, the raw
 * battle_experience value and what getCurrentNinjaXp returns. Otherwise it reads the rank from the
 * server-side capability and shows the rank's chakra and NinjaXP caps beside the player's current
 * NinjaXP. A first argument of "debug" with no second argument falls through to the normal branch,
 * which then looks up a player named "debug".
 */
package com.yourname.narutoranks.commands;

import com.yourname.narutoranks.RankManager;
import com.yourname.narutoranks.capability.IRankCapability;
import com.yourname.narutoranks.capability.RankCapability;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandCheckRank extends CommandBase {

    @Override public String func_71517_b()  { return "checkrank"; }
    @Override public String func_71518_a(ICommandSender s) {
        return "/checkrank <player>  OR  /checkrank debug <player>";
    }
    /**
     * Permission level 2, the operator level used by other vanilla commands of this kind.
     */
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException {
        // With no arguments only the usage line is sent; nothing is thrown.
        if (args.length < 1) {
            sender.func_145747_a(new TextComponentString("§cUsage: " + func_71518_a(sender)));
            return;
        }

        // ── /checkrank debug <player> ───────────────────────────────────────
        if (args[0].equalsIgnoreCase("debug") && args.length >= 2) {
            // Reached only when a player name follows "debug"; resolving the name can throw the
            // declared CommandException, which ends the command before any output.
            EntityPlayerMP target = func_184888_a(server, sender, args[1]);
            sender.func_145747_a(new TextComponentString("§6=== NBT DEBUG FOR " + target.func_70005_c_() + " ==="));

            NBTTagCompound data = target.getEntityData();
            // Only key names are printed, here and for each nested compound checked below, showing
            // where data sits without dumping values.
            sender.func_145747_a(new TextComponentString("§eTop level keys: §f" + data.func_150296_c().toString()));

            // Checks ForgeData and its narutomod child, a top-level narutomod and PlayerPersisted
            // in turn; any compound that is absent is skipped without a message.
            if (data.func_74764_b("ForgeData")) {
                NBTTagCompound forge = data.func_74775_l("ForgeData");
                sender.func_145747_a(new TextComponentString("§eForgeData keys: §f" + forge.func_150296_c().toString()));
                if (forge.func_74764_b("narutomod")) {
                    NBTTagCompound naruto = forge.func_74775_l("narutomod");
                    sender.func_145747_a(new TextComponentString("§eForgeData.narutomod keys: §f" + naruto.func_150296_c().toString()));
                }
            }
            if (data.func_74764_b("narutomod")) {
                NBTTagCompound naruto = data.func_74775_l("narutomod");
                sender.func_145747_a(new TextComponentString("§enarutomod keys: §f" + naruto.func_150296_c().toString()));
            }
            if (data.func_74764_b("PlayerPersisted")) {
                NBTTagCompound pp = data.func_74775_l("PlayerPersisted");
                sender.func_145747_a(new TextComponentString("§ePlayerPersisted keys: §f" + pp.func_150296_c().toString()));
            }
            // This is the same key getCurrentNinjaXp reads, so the value shown here should match
            // the "detected" line below.
            if (data.func_74764_b("battle_experience")) {
                sender.func_145747_a(new TextComponentString("§ebattle_experience: §f" + data.func_74762_e("battle_experience")));
            }

            int xp = RankManager.getCurrentNinjaXp(target);
            // Only the -1 sentinel prints NOT FOUND; a stored 0 prints as 0.
            sender.func_145747_a(new TextComponentString("§eCurrent NinjaXP detected: §f" + (xp == -1 ? "NOT FOUND" : xp)));
            // Returning here keeps the debug branch from also printing the normal report.
            return;
        }

        // ── Normal /checkrank <player> ──────────────────────────────────────
        EntityPlayerMP target = func_184888_a(server, sender, args[0]);
        // This is the server's copy of the capability, which /setrank updates directly.
        IRankCapability cap = target.getCapability(RankCapability.RANK_CAP, null);
        int currentXp = RankManager.getCurrentNinjaXp(target);

        // A missing capability and a null rank are both reported as unassigned, but the current
        // NinjaXP is still shown.
        if (cap == null || cap.getRank() == null) {
            sender.func_145747_a(new TextComponentString(
                "§e" + target.func_70005_c_() + " §7has no rank assigned."
                + "\n  §7Current NinjaXP: " + (currentXp == -1 ? "§cNot found" : "§b" + currentXp)
            ));
            return;
        }

        RankManager.Rank rank = cap.getRank();
        // Both caps come from the rank's fixed values, while current NinjaXP is read live from
        // entity data, so the two figures can differ.
        sender.func_145747_a(new TextComponentString(
            "§6=== " + target.func_70005_c_() + " ===\n"
            + "§7Rank: §e" + rank.displayName + "\n"
            + "§7Chakra cap: §b" + rank.getChakraCap() + "\n"
            + "§7NinjaXP cap: §b" + rank.ninjaXpCap + "\n"
            + "§7Current NinjaXP: " + (currentXp == -1 ? "§cNot found" : "§b" + currentXp)
        ));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                          String[] args, BlockPos pos) {
        // Completes the first argument from the server's player names; later arguments, including
        // the player after "debug", get no suggestions.
        if (args.length == 1) return func_71530_a(args, server.func_71213_z());
        return Collections.emptyList();
    }
}
