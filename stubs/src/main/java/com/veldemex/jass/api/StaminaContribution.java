/*
 * Holds ten modifier values in a fixed order, set by index through the builder. equals and
 * hashCode compare the whole array, and toString lists only the non-zero named fields, as in
 * {flatMaximum=2.0}.
 */
package com.veldemex.jass.api;

import java.util.Arrays;

/** Stand-in for JASS's StaminaContribution: a provider's changes to maximum, regeneration, delay and efficiency. */
public final class StaminaContribution {

    private static final String[] NAMES = {"flatMaximum", "maximumIncrease", "maximumReduction", "flatRegeneration",
        "regenerationIncrease", "regenerationReduction", "flatDelay", "delayReduction", "delayIncrease", "efficiency"};

    public static final StaminaContribution EMPTY = builder().build();

    private final double[] values;

    private StaminaContribution(double[] values) {
        this.values = values.clone();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StaminaContribution && Arrays.equals(values, ((StaminaContribution) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            if (values[i] != 0.0) {
                text.append(text.length() == 0 ? "" : ", ").append(NAMES[i]).append('=').append(values[i]);
            }
        }
        return "{" + text + "}";
    }

    public static final class Builder {

        private final double[] values = new double[NAMES.length];

        private Builder set(int field, double value) {
            values[field] = value + 0.0; // -0.0 counts as 0
            return this;
        }

        public Builder flatMaximum(double value) {
            return set(0, value);
        }

        public Builder maximumIncrease(double value) {
            return set(1, value);
        }

        public Builder maximumReduction(double value) {
            return set(2, value);
        }

        public Builder flatRegeneration(double value) {
            return set(3, value);
        }

        public Builder regenerationIncrease(double value) {
            return set(4, value);
        }

        public Builder regenerationReduction(double value) {
            return set(5, value);
        }

        public Builder flatDelay(double value) {
            return set(6, value);
        }

        public Builder delayReduction(double value) {
            return set(7, value);
        }

        public Builder delayIncrease(double value) {
            return set(8, value);
        }

        public Builder efficiency(double value) {
            return set(9, value);
        }

        public StaminaContribution build() {
            return new StaminaContribution(values);
        }
    }
}
