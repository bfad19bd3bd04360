/*
 * Holds a player's rank in memory and registers the capability with its storage and factory. The
 * storage saves the rank as one string tag holding the enum constant name, or "NONE" when unset,
 * and on load passes the text through getRankByName. Forge fills RANK_CAP by injection once
 * register() has run, and every other class reaches the capability through that field.
 */
package com.yourname.narutoranks.capability;

import com.yourname.narutoranks.RankManager;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

public class RankCapability implements IRankCapability {

    @CapabilityInject(IRankCapability.class)
    public static Capability<IRankCapability> RANK_CAP = null;

    /**
     * Null means no rank assigned; the HUD skips drawing and /checkrank reports "no rank assigned"
     * in that state.
     */
    private RankManager.Rank rank = null;

    @Override public RankManager.Rank getRank()                   { return rank; }
    @Override public void setRank(RankManager.Rank rank)          { this.rank = rank; }

    public static void register() {
        CapabilityManager.INSTANCE.register(
            IRankCapability.class,
            new Capability.IStorage<IRankCapability>() {
                @Override
                public NBTBase writeNBT(Capability<IRankCapability> cap,
                                         IRankCapability instance, EnumFacing side) {
                    // Saving the constant name rather than the display name still round-trips,
                    // since getRankByName accepts both; "NONE" reads back as null, restoring the
                    // unset state.
                    return new NBTTagString(
                        instance.getRank() != null ? instance.getRank().name() : "NONE"
                    );
                }
                @Override
                public void readNBT(Capability<IRankCapability> cap,
                                    IRankCapability instance, EnumFacing side,
                                    NBTBase nbt) {
                    // Tags of any other type are ignored, leaving the instance's rank as it was,
                    // null for a fresh player.
                    if (nbt instanceof NBTTagString) {
                        String val = ((NBTTagString) nbt).func_150285_a_();
                        instance.setRank(RankManager.getRankByName(val));
                    }
                }
            },
            RankCapability::new
        );
    }
}
