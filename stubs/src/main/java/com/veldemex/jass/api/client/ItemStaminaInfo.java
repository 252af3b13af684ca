package com.veldemex.jass.api.client;

import java.util.List;

/** Stand-in for JASS's ItemStaminaInfo: the values a tooltip shows for an item, NaN where there is none. */
public final class ItemStaminaInfo {

    private final double swingCost;
    private final double drawPerSecond;
    private final boolean blocking;
    private final double stability;
    private final double meleeShare;
    private final double projectileShare;
    private final double blockCostPerDamage;
    private final double weight;
    private final boolean weightApproximate;
    private final double heldWeight;
    private final List<String> modifiers;

    public ItemStaminaInfo(double swingCost, double drawPerSecond, boolean blocking, double stability,
                           double meleeShare, double projectileShare, double blockCostPerDamage, double weight,
                           boolean weightApproximate, double heldWeight, List<String> modifiers) {
        this.swingCost = swingCost;
        this.drawPerSecond = drawPerSecond;
        this.blocking = blocking;
        this.stability = stability;
        this.meleeShare = meleeShare;
        this.projectileShare = projectileShare;
        this.blockCostPerDamage = blockCostPerDamage;
        this.weight = weight;
        this.weightApproximate = weightApproximate;
        this.heldWeight = heldWeight;
        this.modifiers = modifiers;
    }

    public double getSwingCost() {
        return swingCost;
    }

    public double getDrawPerSecond() {
        return drawPerSecond;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public double getStability() {
        return stability;
    }

    public double getMeleeShare() {
        return meleeShare;
    }

    public double getProjectileShare() {
        return projectileShare;
    }

    public double getBlockCostPerDamage() {
        return blockCostPerDamage;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isWeightApproximate() {
        return weightApproximate;
    }

    public double getHeldWeight() {
        return heldWeight;
    }

    /** The modifier lines that follow the value lines. */
    public List<String> getModifiers() {
        return modifiers;
    }
}
