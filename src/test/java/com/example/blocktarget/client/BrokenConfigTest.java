/*
 * Checks that truncated JSON in the config falls back to defaults. A dirt target draws five
 * commands, one fewer than stone with coordinates shown, and the file is rewritten with showCoords
 * false.
 */
package com.example.blocktarget.client;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.Test;

public class BrokenConfigTest {
    @Test
    public void brokenConfigFileFallsBackToDefaults() throws Exception {
        Path config = Path.of("config/blocktarget.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"showCoords\": true,");
        assertEquals(5, Main.frame(Main.start("dirt", "2", "64", "0")).size());
        assertTrue(Files.readString(config).contains("\"showCoords\": false"));
    }
}
