package com.veldemex.jassintegrations.config;

/**
 * One weapon type as its config line describes it. An empty field of the line is NaN here.
 */
public final class WeaponValues {
    /** The swing_cost field. */
    public final double swingCost;
    /** The held_weight field. */
    public final double heldWeight;
    /** The draw_per_second field. */
    public final double drawPerSecond;

    /**
     * Fields are stored as given and may be NaN. Callers must test with Double.isNaN before using
     * one as a number.
     */
    public WeaponValues(double swingCost, double heldWeight, double drawPerSecond) {
        this.swingCost = swingCost;
        this.heldWeight = heldWeight;
        this.drawPerSecond = drawPerSecond;
    }
}
