/*
 * Converts Quality Tools stamina attribute modifiers into a JASS StaminaContribution in two
 * stages. usedTotal reduces one attribute's modifiers to a single sum, and map reads the per-kind
 * sums from QualityTotals and feeds each one to a StaminaContribution builder. Before use, every
 * total has NaN or infinity replaced by zero, and every percentage is floored at -100. A
 * concurrent set shared by all default calls keeps each skipped-operation warning from repeating.
 */
package com.veldemex.jassintegrations.integration.qualitytools;

import com.veldemex.jass.api.StaminaContribution;
import com.veldemex.jassintegrations.diagnostic.DebugLog;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.entity.ai.attributes.AttributeModifier;

/**
 * Maps aggregated Quality Tools stamina attributes onto JASS-owned contributions.
 *
 * <p>Only modifiers with operation {@code 0} are summed; other operations are ignored with a
 * one-time warning. Negative signed percentages are converted to explicit reducer fields so
 * the final JASS capability fields remain non-negative.</p>
 */
final class QualityStaminaMapping {
    /** The only modifier operation that is summed (AttributeModifier.Operation.ADDITION). */
    static final int USED_OPERATION = 0;

    /** Lowest allowed percentage (-100%). */
    private static final double PERCENT_FLOOR = -100.0;

    private QualityStaminaMapping() {
    }

    /**
     * Keys are "attributeName:operation", so each pair warns at most once while this class stays
     * loaded, whichever thread sees it first.
     */
    private static final Set<String> WARNED_OPERATIONS = ConcurrentHashMap.newKeySet();

    static double usedTotal(String attributeName, Collection<AttributeModifier> modifiers) {
        // Delegates with the shared set and DebugLog::warn as the sink.
        return usedTotal(attributeName, modifiers, WARNED_OPERATIONS, DebugLog::warn);
    }

    /** Variant with a caller-supplied warning store and warning sink. */
    static double usedTotal(String attributeName, Collection<AttributeModifier> modifiers,
            Set<String> warned, Consumer<String> warn) {
        // An empty collection yields 0.
        double total = 0;
        for (AttributeModifier modifier : modifiers) {
            if (modifier.func_111169_c() == USED_OPERATION) {
                total += modifier.func_111164_d();
                continue;
            }
            // Set.add returns false for a key already present, so a second modifier with the same
            // attribute and func_111169_c value adds nothing and logs nothing.
            if (warned.add(attributeName + ":" + modifier.func_111169_c())) {
                warn.accept("Quality Tools: " + attributeName + " with operation "
                        + modifier.func_111169_c() + " ignored (only operation " + USED_OPERATION + " is used)");
            }
        }
        return total;
    }

    static StaminaContribution map(QualityTotals totals) {
        StaminaContribution.Builder contribution = StaminaContribution.builder();

        contribution.flatMaximum(finite(totals.get(QualityAttributes.Kind.MAX_STAMINA_FLAT)));
        double maximumPercent = percent(totals.get(QualityAttributes.Kind.MAX_STAMINA_PERCENT));
        // A zero total goes to the increase branch with 0. For example, -30 calls
        // maximumReduction(0.3), 25 calls maximumIncrease(0.25), and -250 is floored to -100 and
        // calls maximumReduction(1.0).
        if (maximumPercent >= 0) {
            contribution.maximumIncrease(maximumPercent / 100.0);
        } else {
            contribution.maximumReduction(-maximumPercent / 100.0);
        }

        contribution.flatRegeneration(finite(totals.get(QualityAttributes.Kind.REGENERATION_FLAT)));
        double regenerationPercent = percent(totals.get(QualityAttributes.Kind.REGENERATION_PERCENT));
        if (regenerationPercent >= 0) {
            contribution.regenerationIncrease(regenerationPercent / 100.0);
        } else {
            contribution.regenerationReduction(-regenerationPercent / 100.0);
        }

        // The delay totals count as reductions, so the flat total is negated (5 becomes
        // flatDelay(-5)) and a positive percentage means delayReduction.
        contribution.flatDelay(-finite(totals.get(QualityAttributes.Kind.DELAY_REDUCTION_FLAT)));
        double delayPercent = percent(totals.get(QualityAttributes.Kind.DELAY_REDUCTION_PERCENT));
        if (delayPercent >= 0) {
            contribution.delayReduction(delayPercent / 100.0);
        } else {
            contribution.delayIncrease(-delayPercent / 100.0);
        }

        contribution.efficiency(finite(totals.get(QualityAttributes.Kind.STAMINA_EFFICIENCY)));
        return contribution.build();
    }

    /** Clamps percentages to the -100 floor. Non-finite values become 0. */
    private static double percent(double amount) {
        // finite runs first because Math.max returns NaN when given NaN.
        return Math.max(PERCENT_FLOOR, finite(amount));
    }

    private static double finite(double value) {
        // Catches NaN and both infinities.
        return Double.isNaN(value) || Double.isInfinite(value) ? 0.0 : value;
    }
}
