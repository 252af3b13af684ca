package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.12.2's GuiScreen: whether Shift is held. */
public class GuiScreen {

    private static boolean shiftKeyDown;

    public static boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    /** Host side: the player presses or lets go of Shift. */
    public static void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }
}
