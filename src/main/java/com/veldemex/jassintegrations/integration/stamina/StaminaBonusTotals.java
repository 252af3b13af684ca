package com.veldemex.jassintegrations.integration.stamina;

import java.util.Arrays;

/**
 * Sum of active bonuses with stable field order.
 */
public final class StaminaBonusTotals {

    /**
     * Empty bonus set.
     */
    public static final StaminaBonusTotals NONE = new StaminaBonusTotals(new double[StaminaBonus.values().length]);

    private final double[] values;

    /**
     * @param values Values ordered by bonus ordinal.
     */
    public StaminaBonusTotals(double[] values) {
        // Arrays.copyOf pads a short array with zeros and cuts a long one, so every ordinal index
        // is valid. The copy also means later writes to the caller's array are not seen here.
        this.values = Arrays.copyOf(values, StaminaBonus.values().length);
    }

    /**
     * @param bonus Bonus field.
     * @return Field total.
     */
    public double get(StaminaBonus bonus) {
        return this.values[bonus.ordinal()];
    }

    /**
     * @param bonus Replaced field.
     * @param amount New field total.
     * @return Immutable totals with one replaced field.
     */
    public StaminaBonusTotals with(StaminaBonus bonus, double amount) {
        // The array is cloned so this instance stays unchanged and can be shared, including NONE.
        double[] changed = this.values.clone();
        changed[bonus.ordinal()] = amount;
        return new StaminaBonusTotals(changed);
    }

    @Override
    public boolean equals(Object other) {
        // Arrays.equals compares doubles by bit pattern, so NaN equals NaN while 0.0 and -0.0
        // differ.
        return other instanceof StaminaBonusTotals
                && Arrays.equals(this.values, ((StaminaBonusTotals) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (StaminaBonus bonus : StaminaBonus.values()) {
            // -0.0 is skipped like 0.0, but NaN is printed.
            if (this.values[bonus.ordinal()] != 0.0) {
                text.append(text.length() == 0 ? "" : ", ")
                        .append(bonus.key).append('=').append(this.values[bonus.ordinal()]);
            }
        }
        return text.length() == 0 ? "none" : text.toString();
    }
}
