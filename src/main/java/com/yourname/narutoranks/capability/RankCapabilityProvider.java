/*
 * Attaches one rank capability instance per player and exposes it only for RANK_CAP, whatever the
 * facing. Saving and loading are delegated to the storage registered in RankCapability, so the
 * on-disk form is decided there.
 */
package com.yourname.narutoranks.capability;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class RankCapabilityProvider
        implements ICapabilitySerializable<NBTBase> {

    /**
     * Created at attach time, so register() must already have run; each player gets a separate
     * instance.
     */
    private final IRankCapability instance = RankCapability.RANK_CAP.getDefaultInstance();

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == RankCapability.RANK_CAP;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == RankCapability.RANK_CAP ? (T) instance : null;
    }

    @Override
    public NBTBase serializeNBT() {
        // Facing is passed as null because a player capability has no side.
        return RankCapability.RANK_CAP.getStorage()
            .writeNBT(RankCapability.RANK_CAP, instance, null);
    }

    @Override
    public void deserializeNBT(NBTBase nbt) {
        RankCapability.RANK_CAP.getStorage()
            .readNBT(RankCapability.RANK_CAP, instance, null, nbt);
    }
}
