// Stand-in for Minecraft's Block
package net.minecraft;

public record class_2248(String name, float hardness, class_6862... tags) {
    /**
     * This gives a literal name, whereas Minecraft's name is translatable.
     */
    public class_5250 method_9518() {
        return class_2561.method_43470(name);
    }
}
