// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) { this.data = data; }

    public String func_150285_a_() { return data; }
}
