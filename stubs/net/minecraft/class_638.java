// Stand-in for Minecraft's ClientWorld
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 implements class_1922 {
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, int[]> light = new HashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        // Every unset position gives this one AIR, whereas Minecraft reads the chunk.
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        int[] levels = light.get(pos);
        return levels == null ? 0 : levels[type.ordinal()];
    }
}
