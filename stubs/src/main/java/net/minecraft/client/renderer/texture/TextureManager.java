package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft 1.12.2's TextureManager: prints the texture it would bind, and whether it is missing. */
public class TextureManager {

    public void bindTexture(ResourceLocation location) {
        String file = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        boolean found = TextureManager.class.getClassLoader().getResource(file) != null;
        System.out.println("[renderer] bind " + file + (found ? "" : " (missing texture)"));
    }
}
