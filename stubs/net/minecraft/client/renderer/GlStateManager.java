// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client.renderer;

/** No GL state here: the calls do nothing. */
public class GlStateManager {
    public static void func_179094_E() { }

    public static void func_179147_l() { }

    public static void func_179084_k() { }

    public static void func_179121_F() { }
}
