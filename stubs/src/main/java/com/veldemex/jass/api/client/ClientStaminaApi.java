package com.veldemex.jass.api.client;

/** Stand-in for JASS's ClientStaminaApi: the client's latest stamina snapshot. */
public final class ClientStaminaApi {

    private static volatile ClientStaminaSnapshot snapshot = new ClientStaminaSnapshot(false, 0.0);

    private ClientStaminaApi() { }

    public static ClientStaminaSnapshot getSnapshot() {
        return snapshot;
    }

    /** JASS's side: a snapshot arrives from the server. */
    public static void receive(double stamina) {
        snapshot = new ClientStaminaSnapshot(true, stamina);
    }
}
