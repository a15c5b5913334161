// Stand-in for Minecraft's ClientPlayerEntity
package net.minecraft;

import java.util.List;

public record class_746(double method_23317, double method_23318, double method_23321, List<String> messages) {
    /**
     * This prints the message instead of showing it in chat or on the action bar as Minecraft
     * does.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
        System.out.println((overlay ? "[action bar] " : "") + message.getString());
    }
}
