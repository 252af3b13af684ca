package com.veldemex.jassintegrations.integration.jafs;

import com.veldemex.jafs.api.IPropertyApplier;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusTotals;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Turns JAFS's gear-contributed stat sums into JASS's per-player stamina
 * bonuses. The IPropertyApplier callbacks fold each update into per-player
 * sums and mark the player's modifier cache dirty; the contextual provider
 * reads the sums. Sums are dropped when the player logs out.
 */
public final class JafsStaminaApplier {

    /** Folded sums of all JAFS-contributed stamina bonuses per player. */
    private final Map<UUID, StaminaBonusTotals> sums = new ConcurrentHashMap<>();

    IPropertyApplier forProperty(JafsIntegration.Property property) {
        return (EntityPlayerMP player, double flatSum, double percentSum) -> {
            StaminaBonusTotals now = update(player.func_110124_au(), property, flatSum, percentSum);
            // null means the sums did not change, so the cache is not marked dirty and nothing is
            // logged.
            if (now == null) {
                return;
            }
            JassApi.markModifierCacheDirty(player);
            DebugLog.debug(() -> "JAFS: " + player.func_70005_c_() + " " + property.id()
                    + " flat=" + flatSum + " percent=" + percentSum + "; stamina bonuses now " + now);
        };
    }

    /**
     * Folds one JAFS update into the player's sums. Returns the new sums, or
     * null when they did not change.
     */
    StaminaBonusTotals update(UUID playerId, JafsIntegration.Property property,
                              double flatSum, double percentSum) {
        StaminaBonusTotals before = sums(playerId);
        StaminaBonusTotals after = before.with(property.flat, flatSum);
        // percentSum is ignored for properties without a percent bonus, such as
        // STAMINA_EFFICIENCY.
        if (property.percent != null) {
            after = after.with(property.percent, percentSum);
        }
        if (after.equals(before)) {
            return null;
        }
        // Totals equal to NONE are removed instead of stored, so the map holds only players with a
        // contribution. sums() still returns NONE for them.
        if (after.equals(StaminaBonusTotals.NONE)) {
            sums.remove(playerId);
        } else {
            sums.put(playerId, after);
        }
        return after;
    }

    /** This player's current JAFS sums; never null. */
    StaminaBonusTotals sums(UUID playerId) {
        StaminaBonusTotals totals = sums.get(playerId);
        // An absent player reads as NONE, so callers never handle null.
        return totals == null ? StaminaBonusTotals.NONE : totals;
    }

    void forget(UUID playerId) {
        sums.remove(playerId);
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        forget(event.player.func_110124_au());
    }
}
