/*
 * Lists the seven stamina bonus fields, each with a lowercase string key used when totals are
 * printed.
 */
package com.veldemex.jassintegrations.integration.stamina;

/**
 * Tracked stamina attribute bonuses.
 */
public enum StaminaBonus {
    MAX_STAMINA_FLAT("max_stamina_flat"),
    MAX_STAMINA_PERCENT("max_stamina_percent"),
    REGENERATION_FLAT("regeneration_flat"),
    REGENERATION_PERCENT("regeneration_percent"),
    DELAY_REDUCTION_FLAT("delay_reduction_flat"),
    DELAY_REDUCTION_PERCENT("delay_reduction_percent"),
    /**
     * Declaration order fixes each ordinal, and the ordinal picks the totals array slot a bonus
     * reads.
     */
    STAMINA_EFFICIENCY("stamina_efficiency");

    /**
     * Bonus key.
     */
    public final String key;

    StaminaBonus(String key) {
        this.key = key;
    }
}
