/*
 * Shows a small box in a screen corner describing the block in the current hit result, and
 * switches that box on or off with a configurable key. A tick listener polls the key and, only on
 * the press edge, flips and saves the shared TargetConfig. Each frame, the HUD callback rebuilds a
 * list of coloured rows from the hit result and that same config, sizes a translucent box to the
 * widest row and draws the rows top to bottom. Any exception thrown while drawing drops that frame
 * instead of leaving the callback.
 */
package com.example.blocktarget.client;

import com.example.blocktarget.config.TargetConfig;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

public class BlockTargetClient implements ClientModInitializer {

    /**
     * Key state from the previous tick, so holding the key toggles once per press rather than once
     * per tick.
     */
    private boolean wasDown = false;

    /**
     * One HUD row: its text and an ARGB colour with alpha in the top byte.
     */
    private record Line(String text, int color) {}

    @Override
    public void onInitializeClient() {
        // Loads the config, writing a default file if none exists, before any tick or frame reads
        // it.
        TargetConfig.get();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The key poll needs the window handle from method_4490, so ticks where method_22683
            // is still null are skipped.
            if (client.method_22683() == null) return;
            long window = client.method_22683().method_4490();
            int key = TargetConfig.get().toggleKey;
            // A toggleKey of zero or below disables the binding, and the key also counts as up
            // while field_1755 is set.
            boolean down = key > 0 && client.field_1755 == null && GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
            if (down && !wasDown) toggle(client);
            wasDown = down;
        });

        // never let a render error propagate out of the HUD callback
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            try {
                render(drawContext, class_310.method_1551());
            } catch (Throwable ignored) {
                // skip this frame
            }
        });
    }

    /**
     * Flips enabled, writes it to disk at once, and reports the new state through method_7353 only
     * when field_1724 exists.
     */
    private void toggle(class_310 client) {
        TargetConfig cfg = TargetConfig.get();
        cfg.enabled = !cfg.enabled;
        cfg.save();
        if (client.field_1724 != null) {
            class_2561 msg = class_2561.method_43470("Block Target Info: ")
                    .method_10852(cfg.enabled
                            ? class_2561.method_43470("on").method_27692(class_124.field_1060)
                            : class_2561.method_43470("off").method_27692(class_124.field_1061));
            client.field_1724.method_7353(msg, true);
        }
    }

    /**
     * Returns without drawing when disabled, when field_1690.field_1842 is set, when there is no
     * world or field_1724, or while field_1755 is set.
     */
    private void render(class_332 ctx, class_310 client) {
        if (ctx == null || client == null) return;
        TargetConfig cfg = TargetConfig.get();
        if (!cfg.enabled) return;
        if (client.field_1690 != null && client.field_1690.field_1842) return;

        class_638 world = client.field_1687;
        if (world == null || client.field_1724 == null) return;
        if (client.field_1755 != null) return;

        class_239 hit = client.field_1765;
        // Only a block-type hit counts; a null hit or any other hit type is treated as no target.
        boolean hasBlock = hit != null && hit.method_17783() == class_239.class_240.field_1332;
        if (!hasBlock && cfg.hideWhenNoTarget) return;

        // pos and state stay null unless a block is targeted, so every later use of them sits
        // inside a hasBlock branch.
        class_2338 pos = null;
        class_2680 state = null;
        class_2350 face = class_2350.field_11036;

        if (hasBlock) {
            class_3965 blockHit = (class_3965) hit;
            pos = blockHit.method_17777();
            face = blockHit.method_17780();
            state = world.method_8320(pos);

            // An empty or null state counts as no target: nothing is drawn if hideWhenNoTarget is
            // set, otherwise the placeholder row is shown.
            if (state == null || state.method_26215()) {
                if (cfg.hideWhenNoTarget) return;
                hasBlock = false;
            }

            // Distance runs from the block centre to field_1724's position, and a maxDistance of
            // zero or below disables the limit. Example: block at 10,64,0 and position
            // 0.5,64.5,0.5 give dx 10, dy 0, dz 0, a distance of 10, which exceeds the default 8.
            if (hasBlock && cfg.maxDistance > 0) {
                double dx = pos.method_10263() + 0.5 - client.field_1724.method_23317();
                double dy = pos.method_10264() + 0.5 - client.field_1724.method_23318();
                double dz = pos.method_10260() + 0.5 - client.field_1724.method_23321();
                if (Math.sqrt(dx * dx + dy * dy + dz * dz) > cfg.maxDistance) {
                    if (cfg.hideWhenNoTarget) return;
                    hasBlock = false;
                }
            }
        }

        List<Line> lines = new ArrayList<>();
        if (hasBlock) {
            if (cfg.showName) {
                String name = state.method_26204().method_9518().getString();
                lines.add(new Line(name, 0xFFFFFFFF));
            }
            if (cfg.showHardness) {
                float h = state.method_26214(world, pos);
                String txt;
                int color;
                // A negative hardness is caught before formatting, so it shows as infinity rather
                // than as a negative number.
                if (h < 0) {
                    txt = "Hardness: \u221e";
                    color = 0xFFFF6B6B; // unbreakable
                } else {
                    txt = "Hardness: " + formatHardness(h);
                    color = hardnessColor(h);
                }
                lines.add(new Line(txt, color));
            }
            if (cfg.showTool) {
                String tool = bestToolFor(state);
                // Hand uses the same grey as the coordinates row, so only real tools stand out.
                int color = "Hand".equals(tool) ? 0xFFB0B0B0 : 0xFFAAD4FF;
                lines.add(new Line("Tool: " + tool, color));
            }
            if (cfg.showLight) {
                // light of the space in front of the targeted face, not the solid target
                class_2338 lightPos = pos.method_10093(face);
                int block = world.method_8314(class_1944.field_9282, lightPos);
                int sky = world.method_8314(class_1944.field_9284, lightPos);
                // The headline is the larger channel, but the colour follows the block channel
                // alone. Example: block 3 and sky 15 give "Light: 15 (B3 S15)" in the dim colour.
                int max = Math.max(block, sky);
                String txt = "Light: " + max + " (B" + block + " S" + sky + ")";
                lines.add(new Line(txt, lightColor(block)));
            }
            if (cfg.showCoords) {
                lines.add(new Line("@ " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(), 0xFFB0B0B0));
            }
        } else {
            lines.add(new Line("(no block targeted)", 0xFF808080));
        }

        // This happens when every show flag is off, and then not even the background box is drawn.
        if (lines.isEmpty()) return;

        class_327 textRenderer = client.field_1772;
        final int pad = 4;
        // font line height plus one pixel of spacing
        final int lineH = 9 + 1;
        int textW = 0;
        for (Line l : lines) textW = Math.max(textW, textRenderer.method_1727(l.text()));
        int boxW = textW + pad * 2;
        // The minus one drops the spacing pixel below the last row. Example: three rows give 10*3
        // + 8 - 1 = 37 pixels.
        int boxH = lineH * lines.size() + pad * 2 - 1;

        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();
        final int margin = 4;
        // Corners are matched by substring, so a null or unrecognised value falls back to the
        // top-left.
        boolean right = cfg.corner != null && cfg.corner.contains("right");
        boolean bottom = cfg.corner != null && cfg.corner.contains("bottom");
        // Example: screenW 320 and boxW 68 put the box at x = 320 - 4 - 68 = 248.
        int x = right ? screenW - margin - boxW : margin;
        int y = bottom ? screenH - margin - boxH : margin;

        // The background is black at alpha 0x80, about half transparent.
        ctx.method_25294(x, y, x + boxW, y + boxH, 0x80000000);

        int tx = x + pad, ty = y + pad;
        for (Line l : lines) {
            ctx.method_27535(textRenderer, class_2561.method_43470(l.text()), tx, ty, l.color());
            ty += lineH;
        }
    }

    private static String formatHardness(float h) {
        // Values within 0.01 of a whole number print without decimals. Example: 3.0 gives "3", 1.5
        // gives "1.5", and 0.995 gives "1".
        if (Math.abs(h - Math.round(h)) < 0.01f) return String.valueOf(Math.round(h));
        return String.format("%.1f", h);
    }

    /**
     * Each threshold is an inclusive upper bound, so exactly 2.5 still gets the second band.
     */
    private static int hardnessColor(float h) {
        if (h <= 0.5f) return 0xFFB6F2A8;
        if (h <= 2.5f) return 0xFFFFFFFF;
        if (h <= 5.0f) return 0xFFF2D14B;
        return 0xFFFFA070;
    }

    /**
     * A block channel of 0 counts as dark, 1 to 7 as dim, and 8 or more as bright.
     */
    private static int lightColor(int blockLight) {
        if (blockLight <= 0) return 0xFFFF6B6B;   // dark
        if (blockLight < 8) return 0xFFF2D14B;    // dim
        return 0xFFB6F2A8;                        // bright
    }

    /**
     * The tags are checked in a fixed order and the first match wins, so a block carrying several
     * tags reports the earliest one.
     */
    private static String bestToolFor(class_2680 state) {
        if (state.method_26164(class_3481.field_33715)) return "Pickaxe";
        if (state.method_26164(class_3481.field_33713)) return "Axe";
        if (state.method_26164(class_3481.field_33716)) return "Shovel";
        if (state.method_26164(class_3481.field_33714)) return "Hoe";
        return "Hand";
    }
}
