/*
 * Tests the block-target HUD end to end. The stubbed client starts from a config file written
 * here, runs the mod's entrypoints, and each test then moves the target and compares the fill and
 * text commands that one frame records. All tests share one static client and the TargetConfig
 * instance, so a test that changes the options, the screen or the config sets them back. The key
 * test needs a display for java.awt.Robot and a game window that has keyboard focus.
 */
package com.example.blocktarget.client;

import static org.junit.Assert.*;

import com.example.blocktarget.config.TargetConfig;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.BeforeClass;
import org.junit.Test;

public class BlockTargetClientTest {
    static final Path CONFIG = Path.of("config/blocktarget.json");
    static class_310 client;

    @BeforeClass
    public static void start() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"corner\": null, \"showCoords\": true}");
        // The player stands at 0.5 64 0.5. The trailing 7 and 15 are the block light and sky light
        // of the block above the target, drawn as "(B7 S15)".
        client = Main.start("stone", "2", "64", "0", "7", "15");
    }

    static List<String> frame(String target) {
        Main.target(client, target.split(" "));
        return Main.frame(client);
    }

    @Test
    public void drawsTargetedBlockAsTheConfigFileSays() {
        // The right edge of 120 is the text x of 8, plus 108 for the 18 characters of the widest
        // line at 6 px each, plus 4 padding. Lines step down 10 px from y 8.
        assertEquals(List.of("fill 4 4 120 61 #80000000", "text 8 8 #FFFFFFFF Stone", "text 8 18 #FFFFFFFF Hardness: 1.5",
                "text 8 28 #FFAAD4FF Tool: Pickaxe", "text 8 38 #FFF2D14B Light: 15 (B7 S15)", "text 8 48 #FFB0B0B0 @ 2 64 0"),
                frame("stone 2 64 0 7 15"));
    }

    @Test
    public void hardnessAndToolRules() {
        // A stub hardness of -1 shows as a red infinity, a hardness of 2.0 loses its decimal, and
        // glass, which has no tags, needs Hand.
        assertTrue(frame("bedrock 1 64 1").contains("text 8 18 #FFFF6B6B Hardness: \u221e"));
        assertTrue(frame("oak_log 1 64 1").contains("text 8 18 #FFFFFFFF Hardness: 2"));
        assertTrue(frame("glass 1 64 1").contains("text 8 28 #FFB0B0B0 Tool: Hand"));
    }

    @Test
    public void drawsNothingWithoutTargetOutOfReachHiddenOrBehindScreen() {
        assertEquals(List.of(), frame("none"));
        assertEquals(List.of(), frame("stone 9 64 0"));
        client.field_1690.field_1842 = true;
        assertEquals(List.of(), frame("stone 2 64 0"));
        client.field_1690.field_1842 = false;
        client.field_1755 = new class_437();
        assertEquals(List.of(), frame("stone 2 64 0"));
        client.field_1755 = null;
    }

    @Test
    public void noTargetLineInBottomRightCorner() {
        TargetConfig cfg = TargetConfig.get();
        cfg.hideWhenNoTarget = false;
        cfg.corner = "bottom_right";
        List<String> lines = frame("none");
        cfg.hideWhenNoTarget = true;
        cfg.corner = "top_left";
        // The scaled screen is 427 by 240. The 114 px text starts at 427 - 4 - 4 - 114 = 305, and
        // the fill stops 4 px from the right and bottom edges.
        assertEquals(List.of("fill 301 219 423 236 #80000000", "text 305 223 #FF808080 (no block targeted)"), lines);
    }

    @Test
    public void bKeyTogglesHudAndSavesIt() throws Exception {
        frame("stone 2 64 0");
        Robot robot = new Robot();
        // Pressing B while a screen is open leaves the HUD enabled.
        client.field_1755 = new class_437();
        robot.keyPress(KeyEvent.VK_B);
        // The pause lets the OS deliver the key to the window before frame polls GLFW.
        robot.delay(200);
        Main.frame(client);
        client.field_1755 = null;
        assertTrue(TargetConfig.get().enabled);
        for (boolean on : new boolean[] {false, true}) {
            robot.keyPress(KeyEvent.VK_B);
            robot.delay(200);
            Main.frame(client);
            robot.keyRelease(KeyEvent.VK_B);
            robot.delay(200);
            assertTrue(client.field_1724.messages().contains("Block Target Info: " + (on ? "on" : "off")));
            assertEquals(on, !Main.frame(client).isEmpty());
            assertTrue(Files.readString(CONFIG).contains("\"enabled\": " + on));
        }
    }
}
