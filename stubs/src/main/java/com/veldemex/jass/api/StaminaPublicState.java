package com.veldemex.jass.api;

/** Stand-in for JASS's StaminaPublicState: a player's stamina as others may read it. */
public final class StaminaPublicState {

    private final double stamina;

    public StaminaPublicState(double stamina) {
        this.stamina = stamina;
    }

    public double getStamina() {
        return stamina;
    }
}
