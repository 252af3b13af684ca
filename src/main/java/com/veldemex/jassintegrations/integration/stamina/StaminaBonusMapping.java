/*
 * Turns summed stamina bonus totals into a built StaminaContribution. Each total is first forced
 * finite, so NaN or infinity becomes zero. Percent totals are also floored at -100, then split by
 * sign into an increase or a reduction given as a fraction.
 */
package com.veldemex.jassintegrations.integration.stamina;

import com.veldemex.jass.api.StaminaContribution;

/**
 * Converts attribute values to JASS contribution units.
 */
public final class StaminaBonusMapping {

    private static final double PERCENT_FLOOR = -100.0;

    private StaminaBonusMapping() {
    }

    /**
     * @param totals Sum of active bonuses.
     * @return Stamina contribution.
     */
    public static StaminaContribution map(StaminaBonusTotals totals) {
        StaminaContribution.Builder contribution = StaminaContribution.builder();
        contribution.flatMaximum(finite(totals.get(StaminaBonus.MAX_STAMINA_FLAT)));

        double maximumPercent = percent(totals.get(StaminaBonus.MAX_STAMINA_PERCENT));
        // Example: 25 gives maximumIncrease(0.25), while -150 is floored to -100 and gives
        // maximumReduction(1.0).
        if (maximumPercent >= 0.0) {
            contribution.maximumIncrease(maximumPercent / 100.0);
        } else {
            contribution.maximumReduction(-maximumPercent / 100.0);
        }

        contribution.flatRegeneration(finite(totals.get(StaminaBonus.REGENERATION_FLAT)));
        double regenerationPercent = percent(totals.get(StaminaBonus.REGENERATION_PERCENT));
        if (regenerationPercent >= 0.0) {
            contribution.regenerationIncrease(regenerationPercent / 100.0);
        } else {
            contribution.regenerationReduction(-regenerationPercent / 100.0);
        }

        // Negative attribute means longer delay.
        contribution.flatDelay(-finite(totals.get(StaminaBonus.DELAY_REDUCTION_FLAT)));
        double delayPercent = percent(totals.get(StaminaBonus.DELAY_REDUCTION_PERCENT));
        // The sign sense is inverted here, so a positive value reduces the delay and -20 becomes
        // delayIncrease(0.2).
        if (delayPercent >= 0.0) {
            contribution.delayReduction(delayPercent / 100.0);
        } else {
            contribution.delayIncrease(-delayPercent / 100.0);
        }

        // Efficiency passes through after the finite check only, with no floor and no sign split.
        contribution.efficiency(finite(totals.get(StaminaBonus.STAMINA_EFFICIENCY)));
        return contribution.build();
    }

    private static double percent(double amount) {
        // Cannot remove more than 100%.
        return Math.max(PERCENT_FLOOR, finite(amount));
    }

    private static double finite(double value) {
        // A non-finite total is replaced by zero rather than clamped, so that field contributes
        // nothing.
        return Double.isNaN(value) || Double.isInfinite(value) ? 0.0 : value;
    }
}
