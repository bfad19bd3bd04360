/*
 * Defines the seven ranks, each with a NinjaXP cap and a chakra cap of half that. It reads and
 * writes a player's NinjaXP as the "battle_experience" integer in the entity's data. applyRank
 * overwrites that value with the rank's cap and reports the change to the command sender.
 * getRankByName turns user or stored text back into a rank.
 */
package com.yourname.narutoranks;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class RankManager {

    /**
     * Declared in ascending cap order; the chakra cap is integer half the XP cap, e.g. Jounin
     * 100000 gives 50000 and Shinobi 10000 gives 5000.
     */
    public enum Rank {
        SHINOBI  ("Shinobi",  10000),
        GENIN    ("Genin",    30000),
        CHUNIN   ("Chunin",   50000),
        JOUNIN   ("Jounin",  100000),
        ANBU     ("Anbu",    120000),
        ADVISOR  ("Advisor", 160000),
        KAGE     ("Kage",    200000);

        public final String displayName;
        public final int ninjaXpCap;

        Rank(String displayName, int ninjaXpCap) {
            this.displayName = displayName;
            this.ninjaXpCap  = ninjaXpCap;
        }

        public int getChakraCap() {
            return ninjaXpCap / 2;
        }
    }

    /** Read the current NinjaXP stored in the player's entity data. */
    public static int getCurrentNinjaXp(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        // Returns -1 when the key is absent so callers can tell "never written" from a stored 0;
        // both commands test for exactly -1.
        if (data.func_74764_b("battle_experience")) return data.func_74762_e("battle_experience");
        return -1; // not yet written
    }

    /** Write the rank's XP cap into the player's entity data. */
    public static void applyRank(EntityPlayer player, Rank rank,
                                  ICommandSender sender, MinecraftServer server) {
        NBTTagCompound data = player.getEntityData();
        // Replaces whatever XP the player had with the cap, so /setrank to Genin always leaves
        // battle_experience at 30000.
        data.func_74768_a("battle_experience", rank.ninjaXpCap);
        sender.func_145747_a(new TextComponentString(
            "§aSet §e" + player.func_70005_c_() + "§a's rank to §6"
            + rank.displayName + " §a| Chakra cap: §b"
            + rank.getChakraCap() + " §7(" + rank.ninjaXpCap + " NinjaXP)"
        ));
    }

    public static Rank getRankByName(String name) {
        // Matches either the constant name or the display name, ignoring case, so "JOUNIN",
        // "jounin" and "Jounin" all resolve; any other text, including the "NONE" the storage
        // writes, yields null.
        for (Rank r : Rank.values()) {
            if (r.name().equalsIgnoreCase(name) || r.displayName.equalsIgnoreCase(name))
                return r;
        }
        return null;
    }
}
