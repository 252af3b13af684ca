package com.veldemex.jassintegrations.integration.spartanweaponry;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// shared crossbow check for giving the cost and stopping loading
public final class CrossbowLoading {
    // NBT flag Spartan Weaponry sets on a loaded crossbow
    static final String LOADED_TAG = "isLoaded";

    private CrossbowLoading() {
    }

    // true only for a crossbow that is not loaded yet
    public static boolean isUnloadedCrossbow(ItemStack stack) {
        return !stack.func_190926_b()
                && isUnloadedCrossbow(stack.func_77973_b().getClass(), stack.func_77978_p());
    }

    // same check on the item class and tag, without needing an ItemStack
    static boolean isUnloadedCrossbow(Class<?> itemClass, NBTTagCompound tag) {
        // Subclasses of the crossbow class count too, since the classifier walks superclasses. A
        // missing tag counts as unloaded, so a crossbow without NBT still gets the cost.
        return "crossbow".equals(WeaponTypeClassifier.SPARTAN.classify(itemClass))
                && (tag == null || !tag.func_74767_n(LOADED_TAG));
    }

    // only a player out of stamina can be refused, everyone else skips the query
    static boolean needsStartCheck(double stamina) {
        // Zero and negative stamina both count as out, so a player at exactly 0.0 is still
        // checked.
        return stamina <= 0.0;
    }
}
