// Stand-in for Minecraft's CommonComponents: the stand-in has no game language file, so these
// hold the English text.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");
    public static final Component GUI_CANCEL = Component.literal("Cancel");

    private CommonComponents() {
    }
}
