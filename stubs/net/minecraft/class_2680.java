// Stand-in for Minecraft's BlockState
package net.minecraft;

import java.util.List;

public record class_2680(class_2248 method_26204) {
    public static final class_2680 AIR = new class_2680(new class_2248("Air", 0));

    /**
     * Only AIR itself counts here, whereas in Minecraft cave air counts too.
     */
    public boolean method_26215() {
        return this == AIR;
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return method_26204.hardness();
    }

    public boolean method_26164(class_6862 tag) {
        return List.of(method_26204.tags()).contains(tag);
    }
}
