package com.yourname.narutoranks.client;

import com.yourname.narutoranks.RankManager;
import com.yourname.narutoranks.capability.IRankCapability;
import com.yourname.narutoranks.capability.RankCapability;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Renders a compact rank panel in the top-right corner of the screen.
 *
 * Layout:
 *
 *   ┌──────────────┐
 *   │ Rank: Jounin │  ← gold text, rank name
 *   │ NinjaXP: 72k │  ← white, current XP
 *   │ Chakra: 36k  │  ← grey, current / cap
 *   │ ████████──── │  ← orange NinjaXP progress bar
 *   └──────────────┘
 *
 * Chakra shown is currentNinjaXP / 2, next to rank.getChakraCap()
 * (which is rank.ninjaXpCap / 2).
 *
 * Reads NinjaXP via RankManager.getCurrentNinjaXp(), i.e. the
 * "battle_experience" key of the player's entity data.
 */
@SideOnly(Side.CLIENT)
public class HudRenderer extends Gui {

    /**
     * Cached once; this class is only built through ClientProxy on the client.
     */
    private final Minecraft mc = Minecraft.func_71410_x();

    // ── Layout constants ───────────────────────────────────────────────────
    private static final int HUD_W    = 170;
    /**
     * The bar ends at y+50 (row at 44 plus height 6), which leaves room for the bottom border at
     * 53.
     */
    private static final int HUD_H    = 54;
    /**
     * Gap from the top and right screen edges, in scaled pixels.
     */
    private static final int HUD_MARGIN = 6;

    // ── Colours ────────────────────────────────────────────────────────────
    private static final int COLOR_BG        = 0xAA0B0B0B;   // semi-transparent dark grey
    private static final int COLOR_BORDER    = 0xFF2EE6A6;   // teal border
    private static final int COLOR_RANK      = 0xFFFFD54A;   // gold
    private static final int COLOR_LABEL     = 0xFFB0B0B0;   // light grey label
    private static final int COLOR_VALUE     = 0xFFFFFFFF;   // white values
    private static final int COLOR_BAR_BG    = 0xFF2A2A2A;   // dark bar track
    private static final int COLOR_XP_FILL   = 0xFFFF8A00;   // orange NinjaXP bar


    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Draw once per frame after the whole overlay, not once per element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        // There is no player or world on menus or while loading.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        EntityPlayer player = mc.field_71439_g;
        IRankCapability cap = player.getCapability(RankCapability.RANK_CAP, null);
        RankManager.Rank rank = (cap != null) ? cap.getRank() : null;
        // Nothing is drawn until a rank is assigned.
        if (rank == null) return;

        int currentXp = RankManager.getCurrentNinjaXp(player);
        // Clamp the -1 sentinel so the text and the bar show 0.
        if (currentXp < 0) currentXp = 0;

        // currentNinjaXP / 2 chakra, shown against the rank's chakra ceiling
        int chakra    = currentXp / 2;
        // Example: 72000 XP at Jounin shows "Chakra: 36000 / 50000".
        int chakraCap = rank.getChakraCap();   // = ninjaXpCap / 2
        int xpCap     = rank.ninjaXpCap;

        ScaledResolution sr = new ScaledResolution(mc);
        // Uses the scaled width so the panel stays in the corner at any GUI scale.
        int x = sr.func_78326_a() - HUD_W - HUD_MARGIN;
        int y = HUD_MARGIN;

        // These state calls and the two at the end must stay paired, or later overlay drawing
        // inherits this state.
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();

        // ── Panel background + border ──────────────────────────────────────
        func_73734_a(x,          y,          x + HUD_W,      y + HUD_H,      COLOR_BG);
        // Four 1-pixel strips drawn over the background form the border, so the background must be
        // drawn first.
        func_73734_a(x,          y,          x + HUD_W,      y + 1,          COLOR_BORDER);
        func_73734_a(x,          y + HUD_H - 1, x + HUD_W,   y + HUD_H,      COLOR_BORDER);
        func_73734_a(x,          y,          x + 1,          y + HUD_H,      COLOR_BORDER);
        func_73734_a(x + HUD_W - 1, y,      x + HUD_W,      y + HUD_H,      COLOR_BORDER);

        // ── Row 1: Rank ────────────────────────────────────────────────────
        String rankText = "Rank: " + rank.displayName;
        // Text rows at y+6, 20 and 32 all fit inside the 54-pixel panel.
        mc.field_71466_p.func_175063_a(rankText, x + 6, y + 6, COLOR_RANK);

        // ── Row 2: NinjaXP ─────────────────────────────────────────────────
        String xpText = "NinjaXP: " + currentXp;
        mc.field_71466_p.func_175063_a(xpText, x + 6, y + 20, COLOR_VALUE);

        // ── Row 3: Chakra  (currentNinjaXP / 2)/chakra cap ─────────────────
        String chakraText = "Chakra: " + chakra + " / " + chakraCap;
        mc.field_71466_p.func_175063_a(chakraText, x + 6, y + 32, COLOR_LABEL);

        // ── Row 4: NinjaXP bar ─────────────────────────────────────────────
        int barX = x + 6;
        int barY = y + 44;
        // 6 px of padding on each side: 170 - 12 = 158 px of track.
        int barW = HUD_W - 12;
        int barH = 6;

        func_73734_a(barX, barY, barX + barW, barY + barH, COLOR_BAR_BG);

        // NinjaXP fill bar — fills as XP approaches the rank's XP cap.
        if (xpCap > 0) {
            // xpCap > 0 guards the division, and every Rank cap is positive. The fill stops at
            // full width once XP passes the cap. Example: 72000 / 100000 fills 113 of 158 px.
            float pct   = Math.min(1.0f, (float) currentXp / xpCap);
            int   fill  = (int)(barW * pct);
            // Skips a zero-width rectangle when XP is 0 or below 1/158 of the cap.
            if (fill > 0) {
                func_73734_a(barX, barY, barX + fill, barY + barH, COLOR_XP_FILL);
            }
        }

        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
