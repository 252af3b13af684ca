package com.veldemex.jassintegrations.mixin.spartanshields;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.veldemex.jassintegrations.client.ShieldBashSwing;
import com.veldemex.jassintegrations.integration.spartanshields.BashHookApplied;
import com.oblivioussp.spartanshields.event.EventHandlerClient;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Suppresses the client arm swing for shield bashes when {@link ShieldBashSwing} says so.
 * Uses an optional {@link WrapOperation}: {@code require = 0} keeps it a no-op where the
 * target call is not found.
 */
@Mixin(value = EventHandlerClient.class, remap = false)
public abstract class MixinEventHandlerClient implements BashHookApplied {

    /**
     * @param player Bashing player.
     * @param hand Shield hand.
     * @param original Original swing call (not invoked when the swing is suppressed).
     */
    @WrapOperation(
            method = "onInputEvent",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/entity/player/EntityPlayer;swingArm(Lnet/minecraft/util/EnumHand;)V",
                    remap = true),
            remap = false,
            require = 0)
    private static void jassintegrations$skipRefusedSwing(
            EntityPlayer player, EnumHand hand, Operation<Void> original) {
        // While suppression is on, swingArm is never reached, so the client plays no swing for
        // that bash.
        if (!ShieldBashSwing.suppress()) {
            // The original arguments are passed through unchanged so other wrappers of the same
            // call still chain.
            original.call(player, hand);
        }
    }
}
