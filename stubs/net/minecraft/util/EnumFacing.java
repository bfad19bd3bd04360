// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.util;

/** The mod only passes it as null. */
public enum EnumFacing {
}
