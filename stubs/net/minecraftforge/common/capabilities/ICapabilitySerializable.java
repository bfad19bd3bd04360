// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilitySerializable<T extends NBTBase>
        extends ICapabilityProvider, INBTSerializable<T> {
}
