// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** GUI scale 1: the scaled size is the screen's. */
public class ScaledResolution {
    private final int width;

    public ScaledResolution(Minecraft mc) { this.width = mc.screen.getWidth(); }

    public int func_78326_a() { return width; }
}
