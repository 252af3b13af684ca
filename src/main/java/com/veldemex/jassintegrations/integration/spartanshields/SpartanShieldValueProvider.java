/*
 * Each of the four value queries goes through values(), which turns the stack's item into a cached
 * classification and then asks the current Settings for the ShieldValues of that kind and
 * material; a null from either step becomes NaN. SpartanShieldsIntegration.postInit reads the same
 * cache for its tier log.
 */
package com.veldemex.jassintegrations.integration.spartanshields;

import com.veldemex.jass.api.IItemValueProvider;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.config.ShieldValues;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Shield values for JASS. The classification is cached per item; the values are looked up through
 * {@link Settings#current()} on every query. Unclassified or unconfigured shields answer NaN.
 */
final class SpartanShieldValueProvider implements IItemValueProvider {
    /**
     * Non-shields are cached as Optional.empty, so a failed classification is kept too and never
     * retried.
     */
    private final ConcurrentMap<Item, Optional<ShieldClassifier.Shield>> shields = new ConcurrentHashMap<>();

    @Override
    public double shieldStability(ItemStack stack) {
        ShieldValues values = values(stack);
        return values == null ? Double.NaN : values.stability;
    }

    @Override
    public double shieldMeleeBlock(ItemStack stack) {
        ShieldValues values = values(stack);
        return values == null ? Double.NaN : values.meleeBlock;
    }

    @Override
    public double shieldProjectileBlock(ItemStack stack) {
        ShieldValues values = values(stack);
        return values == null ? Double.NaN : values.projectileBlock;
    }

    @Override
    public double heldWeight(ItemStack stack) {
        ShieldValues values = values(stack);
        return values == null ? Double.NaN : values.heldWeight;
    }

    private ShieldValues values(ItemStack stack) {
        return shield(stack.func_77973_b())
                .map(s -> Settings.current().shield(s.kind, s.material))
                .orElse(null);
    }

    Optional<ShieldClassifier.Shield> shield(Item item) {
        Optional<ShieldClassifier.Shield> shield = shields.get(item);
        // A plain get serves cache hits without computeIfAbsent; on a miss, such as
        // spartanshields:shield_tower_iron, the classifier yields kind tower and material iron,
        // which is stored once per item.
        return shield != null ? shield
                : shields.computeIfAbsent(item,
                        k -> Optional.ofNullable(ShieldClassifier.classify(k.getRegistryName())));
    }
}
