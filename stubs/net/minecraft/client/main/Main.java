// Stand-in for Minecraft's client main as Fabric launches it: runs the mod's entrypoints and the game loop
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

import org.lwjgl.glfw.GLFW;

public class Main {
    private static final Map<String, class_2248> BLOCKS = Map.of(
            "stone", new class_2248("Stone", 1.5f, class_3481.field_33715),
            "oak_log", new class_2248("Oak Log", 2, class_3481.field_33713),
            "dirt", new class_2248("Dirt", 0.5f, class_3481.field_33716),
            "glass", new class_2248("Glass", 0.3f),
            "bedrock", new class_2248("Bedrock", -1));

    public static void main(String[] args) throws Exception {
        class_310 client = start(args);
        List<String> printed = null;
        while (!GLFW.glfwWindowShouldClose(client.method_22683().method_4490())) {
            List<String> lines = frame(client);
            if (!lines.equals(printed)) System.out.println("HUD frame:" + (lines.isEmpty() ? " (empty)" : "\n  " + String.join("\n  ", lines)));
            printed = lines;
            Thread.sleep(50);
        }
    }

    public static class_310 start(String... args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        class_310 client = new class_310(new class_1041(854, 480));
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(0.5, 64, 0.5, new ArrayList<>());
        target(client, args);
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        return client;
    }

    /**
     * Each entry must be a plain class name with a public no-argument constructor, whereas Fabric
     * also accepts object entries and method references.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    public static void target(class_310 client, String... args) {
        class_2248 block = BLOCKS.get(args[0]);
        client.field_1765 = null;
        if (block == null) return;
        class_2338 pos = new class_2338(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        client.field_1687.blocks.put(pos, new class_2680(block));
        if (args.length > 5) client.field_1687.light.put(pos.method_10093(class_2350.field_11036),
                new int[] {Integer.parseInt(args[5]), Integer.parseInt(args[4])});
        client.field_1765 = new class_3965(pos, class_2350.field_11036);
    }

    public static List<String> frame(class_310 client) {
        GLFW.glfwPollEvents();
        // This runs one end-of-tick per frame, whereas Minecraft ticks 20 times a second
        // regardless of frame rate.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.lines;
    }
}
