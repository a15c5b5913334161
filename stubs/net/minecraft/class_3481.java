// Stand-in for Minecraft's BlockTags
package net.minecraft;

public final class class_3481 {
    /**
     * These are bare objects, whereas Minecraft tag keys compare by id.
     */
    public static final class_6862 field_33713 = new class_6862();
    public static final class_6862 field_33714 = new class_6862();
    public static final class_6862 field_33715 = new class_6862();
    public static final class_6862 field_33716 = new class_6862();
}
