package com.veldemex.jass.api.client;

/** Stand-in for JASS's ClientStaminaSnapshot: the stamina the server last sent the client. */
public final class ClientStaminaSnapshot {

    private final boolean received;
    private final double stamina;

    public ClientStaminaSnapshot(boolean received, double stamina) {
        this.received = received;
        this.stamina = stamina;
    }

    /** False until the server sent a snapshot. */
    public boolean isReceived() {
        return received;
    }

    /** Whether there is stamina above 0 to spend. */
    public boolean canSpend() {
        return stamina > 0.0;
    }
}
