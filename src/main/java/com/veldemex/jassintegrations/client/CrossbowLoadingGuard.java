package com.veldemex.jassintegrations.client;

import com.veldemex.jass.api.client.ClientStaminaApi;
import com.veldemex.jass.api.client.ClientStaminaSnapshot;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.spartanweaponry.CrossbowLoading;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Cancels the right-click that would start loading an unloaded crossbow on the client
 * when the client's stamina snapshot says the cost cannot be paid.
 */
public final class CrossbowLoadingGuard implements Runnable {

    /** Flipped off after one error instead of repeating it for every click. */
    private volatile boolean failed;

    @Override
    public void run() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Lowest priority, so the click is checked after other handlers have run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (failed || !event.getWorld().field_72995_K || !CrossbowLoading.isUnloadedCrossbow(event.getItemStack())) {
            return;
        }

        try {
            ClientStaminaSnapshot snapshot = ClientStaminaApi.getSnapshot();
            // Before any snapshot arrives the click always goes through.
            if (refuse(snapshot.isReceived(), snapshot.canSpend())) {
                event.setCanceled(true);
            }
        } catch (RuntimeException | LinkageError problem) {
            // Set first so later clicks return early and the warning is logged once.
            failed = true;
            DebugLog.warn("Spartan Weaponry: crossbow loading client check switched off after an error: " + problem);
        }
    }

    /**
     * Only a snapshot that has arrived can refuse.
     */
    static boolean refuse(boolean snapshotReceived, boolean canSpend) {
        // A received snapshot with no stamina to spend refuses; one not yet received never does.
        return snapshotReceived && !canSpend;
    }
}
