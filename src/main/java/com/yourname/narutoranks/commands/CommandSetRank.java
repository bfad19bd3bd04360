/*
 * Operator command "/setrank <player> <rank>" that assigns a rank. It resolves the player, then
 * the rank name, stores the rank in the server-side capability, overwrites the player's
 * battle_experience with the rank's cap and tells the sender. It finally sends RankSyncMessage to
 * that player's client with the rank and the XP just written. The XP is read after applyRank, so
 * the message carries the new value: "/setrank Steve genin" stores GENIN, writes 30000 and sends
 * GENIN with 30000.
 */
package com.yourname.narutoranks.commands;

import com.yourname.narutoranks.NarutoRanks;
import com.yourname.narutoranks.RankManager;
import com.yourname.narutoranks.capability.IRankCapability;
import com.yourname.narutoranks.capability.RankCapability;
import com.yourname.narutoranks.network.RankSyncMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandSetRank extends CommandBase {

    @Override public String func_71517_b()  { return "setrank"; }
    @Override public String func_71518_a(ICommandSender s) {
        return "/setrank <player> <shinobi|chunin|genin|jounin|anbu|advisor|kage>";
    }
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException {
        // Fewer than two arguments only sends usage; arguments past the second are ignored.
        if (args.length < 2) {
            sender.func_145747_a(new TextComponentString("§cUsage: " + func_71518_a(sender)));
            return;
        }

        // The player is resolved before the rank name is checked, so an unknown player fails first
        // even when the rank is also invalid.
        EntityPlayerMP target = func_184888_a(server, sender, args[0]);
        RankManager.Rank rank = RankManager.getRankByName(args[1]);

        if (rank == null) {
            // Lists lower-cased display names; getRankByName ignores case, so each listed name is
            // accepted.
            sender.func_145747_a(new TextComponentString(
                "§cInvalid rank. Valid: " +
                Arrays.stream(RankManager.Rank.values())
                    .map(r -> r.displayName.toLowerCase())
                    .collect(Collectors.joining(", "))
            ));
            return;
        }

        // Store in capability
        IRankCapability cap = target.getCapability(RankCapability.RANK_CAP, null);
        // If the capability is absent the rank is not stored, but the XP overwrite, the sender
        // message and the sync to the client still happen.
        if (cap != null) { cap.setRank(rank); }

        // Write the rank's XP cap to the player's entity data
        RankManager.applyRank(target, rank, sender, server);
        // The client's player doesn't share this one's capability or data, so send both.
        NarutoRanks.NETWORK.sendTo(new RankSyncMessage(rank, RankManager.getCurrentNinjaXp(target)), target);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                          String[] args, BlockPos pos) {
        if (args.length == 1) return func_71530_a(args, server.func_71213_z());
        // The second argument is completed from lower-cased constant names, which getRankByName
        // accepts; other positions get no suggestions.
        if (args.length == 2) return func_175762_a(args,
            Arrays.stream(RankManager.Rank.values())
                .map(r -> r.name().toLowerCase()).collect(Collectors.toList()));
        return Collections.emptyList();
    }
}
