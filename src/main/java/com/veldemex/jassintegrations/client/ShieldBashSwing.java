package com.veldemex.jassintegrations.client;

import com.veldemex.jass.api.client.ClientStaminaApi;
import com.veldemex.jass.api.client.ClientStaminaSnapshot;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.spartanshields.ShieldBashCharger;

/**
 * Tells whether the shield bash swing should be suppressed, using the stamina snapshot
 * the client already receives.
 */
public final class ShieldBashSwing {

    private static volatile boolean failed;

    private ShieldBashSwing() {}

    /**
     * Whether the swing about to start belongs to an active shield bash that cannot be paid.
     */
    public static boolean suppress() {
        if (failed) {
            // After one failure every swing goes through.
            return false;
        }

        try {
            ClientStaminaSnapshot snapshot = ClientStaminaApi.getSnapshot();
            // The cost is read from the settings on every call.
            return suppress(
                    ShieldBashCharger.isActive(),
                    Settings.current().shieldBashCost,
                    snapshot.isReceived(),
                    snapshot.canSpend());
        } catch (RuntimeException | LinkageError problem) {
            failed = true;
            DebugLog.warn("Spartan Shields: shield bash swing check switched off after an error: " + problem);
            // An error lets the swing through rather than blocking it.
            return false;
        }
    }

    /**
     * Only acts once a snapshot has been received.
     */
    static boolean suppress(boolean chargeActive, double cost, boolean snapshotReceived, boolean canSpend) {
        // A cost of zero or less never suppresses, even when nothing can be spent.
        return chargeActive && cost > 0.0 && snapshotReceived && !canSpend;
    }
}
