// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A map of named tags. */
public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new HashMap<>();

    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    /** 0 when the key is missing or holds no int. */
    public int func_74762_e(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagInt ? ((NBTTagInt) tag).func_150287_d() : 0;
    }

    public void func_74768_a(String key, int value) { tags.put(key, new NBTTagInt(value)); }

    public Set<String> func_150296_c() { return tags.keySet(); }

    /** An empty compound, not stored, when the key is missing or holds no compound. */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public void func_74782_a(String key, NBTBase value) { tags.put(key, value); }

    public NBTBase func_74781_a(String key) { return tags.get(key); }
}
