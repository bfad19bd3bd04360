// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.util.math;

/** Only passed through. */
public class BlockPos {
}
