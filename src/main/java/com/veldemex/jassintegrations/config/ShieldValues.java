package com.veldemex.jassintegrations.config;

/**
 * One shield as its config lines describe it. The block values are shares, where 1.0 blocks the
 * whole hit and 0.25 a quarter of it.
 */
public final class ShieldValues {
    public final double stability;
    public final double meleeBlock;
    public final double projectileBlock;
    public final double heldWeight;

    /**
     * Values are stored as given. All range checks happen during parsing in Settings, so a direct
     * caller gets no validation.
     */
    public ShieldValues(double stability, double meleeBlock, double projectileBlock, double heldWeight) {
        this.stability = stability;
        this.meleeBlock = meleeBlock;
        this.projectileBlock = projectileBlock;
        this.heldWeight = heldWeight;
    }
}
