package com.veldemex.jassintegrations.integration.qualitytools;

import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusTotals;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Change detection for the JASS modifier cache: every few ticks per server-side player, read the
 * in-use totals and mark the cache dirty when they changed.
 *
 * <p>The baseline is stored with its owning entity reference, so an entry recorded for another
 * entity under the same UUID compares as {@link StaminaBonusTotals#NONE}.</p>
 */
public final class QualityChangeTracker {
    /** How often, in ticks, the totals are checked. */
    static final int CHECK_INTERVAL_TICKS = 5;

    /** The baseline together with the entity it was recorded for. */
    static final class Seen {
        final WeakReference<Object> entity;
        final StaminaBonusTotals totals;

        Seen(Object entity, StaminaBonusTotals totals) {
            this.entity = new WeakReference<>(entity);
            this.totals = totals;
        }

        /** The totals recorded for {@code entity}, or {@link StaminaBonusTotals#NONE} if the entry is someone else's. */
        static StaminaBonusTotals totalsFor(Seen seen, Object entity) {
            // The entity is compared by identity. A new player object under the same UUID, or a
            // referent that has been collected, reads as NONE.
            return seen != null && seen.entity.get() == entity ? seen.totals : StaminaBonusTotals.NONE;
        }
    }

    private final Map<UUID, Seen> lastSeen = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;
        // The check runs only on the server, only at the end of the tick, and only on one tick in
        // CHECK_INTERVAL_TICKS.
        if (event.phase != TickEvent.Phase.END || player.field_70170_p.field_72995_K
                || player.field_70173_aa % CHECK_INTERVAL_TICKS != 0) {
            return;
        }
        StaminaBonusTotals totals = QualityAttributes.totals(player);
        // The new baseline is stored before the comparison. put returns the old entry, and the
        // next check compares against these totals.
        Seen previous = lastSeen.put(player.func_110124_au(), new Seen(player, totals));
        if (totals.equals(Seen.totalsFor(previous, player))) {
            return;
        }
        // The cache is marked dirty only when the totals differ from the baseline.
        JassApi.markModifierCacheDirty(player);
        DebugLog.debug(() -> "Quality Tools: " + player.func_70005_c_()
                + " stamina attributes now " + totals);
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // This drops the baseline, so the map does not keep an entry per logged-out UUID.
        lastSeen.remove(event.player.func_110124_au());
    }
}
