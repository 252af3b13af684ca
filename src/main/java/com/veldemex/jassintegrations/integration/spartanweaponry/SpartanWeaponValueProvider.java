package com.veldemex.jassintegrations.integration.spartanweaponry;

import com.veldemex.jass.api.IItemValueProvider;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.config.WeaponValues;

import net.minecraft.item.ItemStack;

// every value is a lookup in the same per-type settings table
final class SpartanWeaponValueProvider implements IItemValueProvider {
    private final WeaponTypeClassifier classifier;

    SpartanWeaponValueProvider(WeaponTypeClassifier classifier) {
        this.classifier = classifier;
    }

    @Override
    public double meleeCost(ItemStack stack) {
        WeaponValues values = values(stack);
        // NaN rather than 0 keeps a configured zero cost apart from an item that has no values at
        // all.
        return values == null ? Double.NaN : values.swingCost;
    }

    @Override
    public double heldWeight(ItemStack stack) {
        WeaponValues values = values(stack);
        return values == null ? Double.NaN : values.heldWeight;
    }

    @Override
    public double bowDrawCost(ItemStack stack) {
        WeaponValues values = values(stack);
        return values == null ? Double.NaN : values.drawPerSecond;
    }

    // null means: not a recognised Spartan item or no values for its type,
    // the callers then answer NaN
    private WeaponValues values(ItemStack stack) {
        // Goes by the item class only, so every stack of the same item gets the same values
        // whatever its NBT.
        String type = classifier.classify(stack.func_77973_b().getClass());
        return type == null ? null : Settings.current().weaponType(type);
    }
}
