// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.client.Minecraft;

public class Gui {
    /** Fills the rectangle with the ARGB colour, blended over the screen. */
    public static void func_73734_a(int left, int top, int right, int bottom, int argb) {
        Graphics2D g = Minecraft.func_71410_x().screen.createGraphics();
        g.setColor(new Color(argb, true));
        g.fillRect(left, top, right - left, bottom - top);
        g.dispose();
    }
}
