// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.nbt;

public abstract class NBTBase {
}
