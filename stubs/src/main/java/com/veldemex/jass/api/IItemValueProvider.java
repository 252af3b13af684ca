package com.veldemex.jass.api;

import net.minecraft.item.ItemStack;

/** Stand-in for JASS's IItemValueProvider: values for an item stack, NaN where the provider has none. */
public interface IItemValueProvider {

    default double meleeCost(ItemStack stack) {
        return Double.NaN;
    }

    default double heldWeight(ItemStack stack) {
        return Double.NaN;
    }

    default double bowDrawCost(ItemStack stack) {
        return Double.NaN;
    }

    default double shieldStability(ItemStack stack) {
        return Double.NaN;
    }

    default double shieldMeleeBlock(ItemStack stack) {
        return Double.NaN;
    }

    default double shieldProjectileBlock(ItemStack stack) {
        return Double.NaN;
    }
}
