/*
 * At the start of server-side shield-bash packet handling, the handling is cancelled when
 * ShieldBashCharger.allowBash refuses the player and hand. With require = 0, the injection is
 * skipped without error if the target is not found.
 */
package com.veldemex.jassintegrations.mixin.spartanshields;

import com.veldemex.jassintegrations.integration.spartanshields.BashHookApplied;
import com.veldemex.jassintegrations.integration.spartanshields.ShieldBashCharger;
import com.oblivioussp.spartanshields.network.PacketShieldBash;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels a refused shield bash server side at the start of packet handling.
 */
@Mixin(value = PacketShieldBash.class, remap = false)
public abstract class MixinPacketShieldBash implements BashHookApplied {

    /**
     * Shadowed so the packet's hand field can be read through the mixin type.
     */
    @Shadow
    protected EnumHand hand;

    /**
     * @param message Incoming shield-bash packet.
     * @param player Sending player.
     * @param ci Cancellable callback.
     */
    @Inject(method = "handleServerSide(Lcom/oblivioussp/spartanshields/network/PacketShieldBash;Lnet/minecraft/entity/player/EntityPlayerMP;)V", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void jassintegrations$chargeBash(
            PacketShieldBash message, EntityPlayerMP player, CallbackInfo ci) {
        // The hand comes from the message argument, cast through Object to this mixin type, not
        // from this. A null message skips the check and lets handling continue.
        if (message != null && !ShieldBashCharger.allowBash(player, ((MixinPacketShieldBash) (Object) message).hand)) {
            ci.cancel();
        }
    }
}
