package net.minecraft.client.renderer;

/** Stand-in for Minecraft 1.12.2's item renderer: the z level items are drawn at. */
public class RenderItem {

    public float zLevel = 200.0F;
}
