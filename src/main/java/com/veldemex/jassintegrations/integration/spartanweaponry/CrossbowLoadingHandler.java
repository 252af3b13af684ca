package com.veldemex.jassintegrations.integration.spartanweaponry;

import com.veldemex.jass.api.IStaminaService;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jass.api.StaminaMutationResult;
import com.veldemex.jass.api.StaminaPublicState;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

// cost and stop-loading for crossbows, the rest of the weapon handling is SpartanWeaponValueProvider's
public final class CrossbowLoadingHandler {
    // action ID used for both the start check and the per-tick drain
    static final ResourceLocation ACTION =
            new ResourceLocation("jassintegrations", "crossbow_load");
    // refusals this close together are treated as the same held right-click
    private static final long HELD_RETRY_GAP_TICKS = 10;

    // weak on purpose, a leaver must not be held
    private final Map<EntityPlayer, Long> lastRefusedTick = new WeakHashMap<>();
    // set when the cost broke, after that loading runs free rather than block every click
    private boolean failed;

    /**
     * At LOWEST this runs after the other handlers, and Forge does not deliver an event that one
     * of them already canceled, so no stamina is asked for a click that won't go through.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player.field_70170_p.field_72995_K
                || !CrossbowLoading.isUnloadedCrossbow(event.getItemStack())) {
            return;
        }
        if (refuseStart(player, event.getItemStack(), event.getHand())) {
            // stops the use from starting
            event.setCanceled(true);
            // report the click as refused
            event.setCancellationResult(EnumActionResult.FAIL);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onUseStart(LivingEntityUseItemEvent.Start event) {
        // server side only, that is where the stamina lives
        if (!(event.getEntityLiving() instanceof EntityPlayer) || event.getEntityLiving().field_70170_p.field_72995_K || !CrossbowLoading.isUnloadedCrossbow(event.getItem())) {
            return;
        }
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        // Compared by reference, so only the exact main-hand stack object means MAIN_HAND; any
        // other stack is taken as the off hand.
        EnumHand hand = player.func_184586_b(EnumHand.MAIN_HAND) == event.getItem() ? EnumHand.MAIN_HAND : EnumHand.OFF_HAND;
        if (refuseStart(player, event.getItem(), hand)) {
            // stops the loading from starting
            event.setCanceled(true);
            return;
        }
        DebugLog.debug(() -> "Crossbow loading by " + player.func_70005_c_() + ": started");
    }

    @SubscribeEvent
    public void onUseFinish(LivingEntityUseItemEvent.Finish event) {
        // debug output only
        if (failed || !(event.getEntityLiving() instanceof EntityPlayer) || event.getEntityLiving().field_70170_p.field_72995_K || !CrossbowLoading.isUnloadedCrossbow(event.getItem())) {
            return;
        }
        DebugLog.debug(() -> "Crossbow loading by " + event.getEntityLiving().func_70005_c_() + ": completed");
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;
        // Only START, so the drain runs once per tick and not once per phase.
        if (failed || event.phase != TickEvent.Phase.START || player.field_70170_p.field_72995_K || !player.func_184587_cr()) {
            return;
        }
        ItemStack stack = player.func_184607_cu();
        double rate = Settings.current().crossbowLoadingDrain;
        // A rate of zero or below turns off the per-tick drain only, while refuseStart still makes
        // its trial drain.
        if (rate <= 0.0 || !CrossbowLoading.isUnloadedCrossbow(stack)) {
            return;
        }
        try {
            IStaminaService service = JassApi.getStaminaService();
            // null means the player has no stamina state
            if (service.getState(player) == null) {
                return;
            }
            StaminaMutationResult result = service.drainContinuousTick(player, ACTION, rate, false, stack, player.func_184600_cs());
            if (!result.isSuccessful()) {
                // Without recording the tick, the click that follows right away would make a
                // second trial drain and log a second refusal.
                player.func_184602_cy();
                // the click right after this stop isn't a new start attempt
                lastRefusedTick.put(player, player.field_70170_p.func_82737_E());
                DebugLog.debug(() -> "Crossbow loading by " + player.func_70005_c_() + ": stopped (no stamina)");
            }
        } catch (RuntimeException | LinkageError e) {
            // optional library failure must never take the tick down,
            // the cost is switched off instead
            fail(e);
        }
    }

    // a held right-click retries the start, so a second refusal right
    // after the first is the same player holding the button, not a new click,
    // and it is answered without asking the stamina service again
    private boolean refuseStart(EntityPlayer player, ItemStack stack,
                                EnumHand hand) {
        if (failed) {
            // with the cost broken loading stays on, answering "no" every
            // click would be a soft lock
            return false;
        }
        try {
            IStaminaService service = JassApi.getStaminaService();
            StaminaPublicState state = service.getState(player);
            double rate = Settings.current().crossbowLoadingDrain;
            if (state == null || !CrossbowLoading.needsStartCheck(state.getStamina())) {
                return false;
            }
            long now = player.field_70170_p.func_82737_E();
            Long last = lastRefusedTick.get(player);
            // With a gap of 10, a refusal at tick 100 makes a click at tick 110 the same hold (100
            // to 110 is 10, which is at most 10), and a click at tick 111 a new attempt.
            if (last != null && (now - last) <= HELD_RETRY_GAP_TICKS) {
                // still the same held button
                lastRefusedTick.put(player, now);
                return true;
            }
            // one trial drain decides whether loading may start
            if (service.drainContinuousTick(player, ACTION, rate, false, stack, hand).isSuccessful()) {
                return false;
            }
            lastRefusedTick.put(player, now);
            DebugLog.debug(() -> "Crossbow loading by " + player.func_70005_c_() + ": refused (no stamina)");
            return true;
        } catch (RuntimeException | LinkageError e) {
            // optional library failure must never take the hook down,
            // "loading starts" is the safe side
            fail(e);
            // The error falls back to allowing the start, the same as the failed branch above.
            return false;
        }
    }

    // one log line, then loading goes free from the next click
    private void fail(Throwable e) {
        // Only ever set to true, and it lasts for this handler instance, so the cost stays off
        // until a new handler is registered.
        failed = true;
        DebugLog.warn("Spartan Weaponry: crossbow loading cost switched off after an error: " + e);
    }
}
