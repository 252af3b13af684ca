package net.minecraft.item;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft 1.12.2's Item, with Forge's registry name. */
public class Item {

    private ResourceLocation registryName;

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** Host side: names the item, as its mod does before registering it. */
    public Item setRegistryName(String namespace, String path) {
        // Forge throws if already named; this replaces.
        registryName = new ResourceLocation(namespace, path);
        return this;
    }

    /** A font of the item's own for its tooltip; none by default. */
    public FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }

    /** Whether using this item blocks, as a shield does; shields override it. */
    public boolean isShield(ItemStack stack, EntityLivingBase entity) {
        return false;
    }
}
