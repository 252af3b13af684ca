package com.veldemex.jass.api;

/** Stand-in for JASS's StaminaMutationResult: whether a cost was paid, and the change of stamina. */
public final class StaminaMutationResult {

    private final boolean successful;
    private final double actualDelta;

    public StaminaMutationResult(boolean successful, double actualDelta) {
        this.successful = successful;
        this.actualDelta = actualDelta;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public double getActualDelta() {
        return actualDelta;
    }
}
