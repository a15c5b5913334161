// Stand-in for Minecraft's Window: a real GLFW window, GUI scale 2
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final long handle;
    private final int width, height;

    public class_1041(int width, int height) {
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Block Target Info HUD", 0, 0);
        this.width = width;
        this.height = height;
    }

    public long method_4490() {
        return handle;
    }

    /**
     * This rounds down, whereas Minecraft rounds the scaled size up.
     */
    public int method_4486() {
        return width / 2;
    }

    public int method_4502() {
        return height / 2;
    }
}
