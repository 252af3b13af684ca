package net.minecraft.client.renderer;

/** Stand-in for Minecraft 1.12.2's GlStateManager. There is no OpenGL here: each call does nothing. */
public class GlStateManager {

    public static void pushMatrix() { }

    public static void popMatrix() { }

    public static void translate(float x, float y, float z) { }

    public static void color(float red, float green, float blue) { }
}
