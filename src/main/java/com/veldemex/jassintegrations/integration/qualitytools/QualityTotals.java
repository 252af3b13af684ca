/*
 * Holds one double per QualityAttributes.Kind, indexed by the kind's ordinal, with value-based
 * equality and a text form listing only nonzero entries.
 */
package com.veldemex.jassintegrations.integration.qualitytools;

import java.util.Arrays;

/**
 * Immutable aggregated totals for every Quality Tools JASS stamina attribute kind.
 */
final class QualityTotals {
    /**
     * All zeros, sized to the current Kind count.
     */
    static final QualityTotals NONE = new QualityTotals(new double[QualityAttributes.Kind.values().length]);

    private final double[] values;

    QualityTotals(double[] values) {
        // The copy keeps later writes to the caller's array out of this instance; a shorter array
        // makes get throw for higher ordinals.
        this.values = values.clone();
    }

    double get(QualityAttributes.Kind kind) {
        return values[kind.ordinal()];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualityTotals && Arrays.equals(values, ((QualityTotals) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (QualityAttributes.Kind kind : QualityAttributes.Kind.values()) {
            if (values[kind.ordinal()] != 0.0) {
                // Entries are joined as key=value with ", " separators, in Kind declaration order.
                text.append(text.length() == 0 ? "" : ", ").append(kind.key).append('=').append(values[kind.ordinal()]);
            }
        }
        // "none" when every value is zero.
        return text.length() == 0 ? "none" : text.toString();
    }
}
