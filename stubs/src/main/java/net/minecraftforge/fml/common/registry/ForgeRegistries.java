package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;

/** Stand-in for Forge 1.12.2's ForgeRegistries: the item registry, filled by the mods before postInit. */
public class ForgeRegistries {

    public static final List<Item> ITEMS = new ArrayList<>();
}
