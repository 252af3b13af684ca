package net.minecraft.client.gui;

/** Stand-in for Minecraft 1.12.2's Gui: prints the part of the bound texture it would draw. */
public class Gui {

    public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height,
                                                           float textureWidth, float textureHeight) {
        System.out.println("[renderer] icon " + (int) u + "," + (int) v + " of " + (int) textureWidth + "x"
                + (int) textureHeight + " at " + x + "," + y);
    }
}
