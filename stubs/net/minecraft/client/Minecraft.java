// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;

/** The client: the last one built is the one getMinecraft returns. */
public class Minecraft {
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    /** The screen that Gui and FontRenderer draw into. */
    public final BufferedImage screen = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
    public final FontRenderer field_71466_p = new FontRenderer(screen);

    public Minecraft() { instance = this; }

    public static Minecraft func_71410_x() { return instance; }

    /** Runs the task at once: the host has one thread. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
