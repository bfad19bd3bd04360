// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Draws with a plain Java2D font. */
public class FontRenderer {
    private final BufferedImage screen;

    public FontRenderer(BufferedImage screen) { this.screen = screen; }

    /** The shadow, a quarter as bright, goes one pixel down and right. */
    public int func_175063_a(String text, float x, float y, int argb) {
        Graphics2D g = screen.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
        int baseline = (int) y + g.getFontMetrics().getAscent() - 1;
        g.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
        g.drawString(text, (int) x + 1, baseline + 1);
        g.setColor(new Color(argb, true));
        g.drawString(text, (int) x, baseline);
        int end = (int) x + g.getFontMetrics().stringWidth(text) + 1;
        g.dispose();
        return end;
    }
}
