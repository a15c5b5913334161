/*
 * Holds the HUD settings as public fields, stored as pretty-printed JSON in the loader's config
 * directory. get loads a single shared instance on its first call, and callers then change fields
 * directly and call save to persist them. load falls back to defaults, and writes them out, when
 * the file is missing, empty or cannot be parsed.
 */
package com.example.blocktarget.config;

import com.example.blocktarget.BlockTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

public final class TargetConfig {

    /**
     * GLFW key code; the client ignores the binding when this is zero or below.
     */
    public int toggleKey = GLFW.GLFW_KEY_B;
    public boolean enabled = true;
    public String corner = "top_left";   // top_left, top_right, bottom_left, bottom_right
    public boolean showName = true;
    public boolean showHardness = true;
    public boolean showTool = true;
    public boolean showLight = true;
    public boolean showCoords = false;
    public boolean hideWhenNoTarget = true;
    /**
     * Limit in blocks measured from the block centre; zero or below means no limit.
     */
    public double maxDistance = 8.0;

    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("blocktarget.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set once by the first get and shared by every caller afterwards.
     */
    private static TargetConfig instance;

    public static TargetConfig get() {
        if (instance == null) instance = load();
        return instance;
    }

    private static TargetConfig load() {
        if (Files.exists(PATH)) {
            try (Reader r = Files.newBufferedReader(PATH)) {
                TargetConfig c = GSON.fromJson(r, TargetConfig.class);
                // Gson returns null for an empty file. Fields absent from the JSON keep their
                // initialiser defaults, but an explicit null corner must be patched here.
                if (c != null) {
                    if (c.corner == null) c.corner = "top_left";
                    return c;
                }
            } catch (IOException | RuntimeException e) {
                BlockTarget.LOGGER.warn("Could not read config, using defaults", e);
            }
        }
        TargetConfig c = new TargetConfig();
        c.save();
        return c;
    }

    public void save() {
        try {
            // Creating the directory first lets the very first save succeed on a fresh install.
            Files.createDirectories(PATH.getParent());
            try (Writer w = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, w);
            }
        } catch (IOException e) {
            BlockTarget.LOGGER.warn("Could not write config", e);
        }
    }
}
