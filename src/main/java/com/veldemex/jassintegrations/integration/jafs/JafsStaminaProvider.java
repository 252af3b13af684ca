/*
 * Supplies JASS with each player's stamina bonuses by mapping the sums held in the shared
 * JafsStaminaApplier through StaminaBonusMapping.
 */
package com.veldemex.jassintegrations.integration.jafs;

import com.veldemex.jass.api.IContextualStaminaModifierProvider;
import com.veldemex.jass.api.StaminaContribution;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusMapping;

import net.minecraft.entity.player.EntityPlayer;

/** Hands the JAFS sums collected by {@link JafsStaminaApplier} to JASS; empty on the client side. */
final class JafsStaminaProvider implements IContextualStaminaModifierProvider {

    private final JafsStaminaApplier applier;

    JafsStaminaProvider(JafsStaminaApplier applier) {
        this.applier = applier;
    }

    @Override
    public StaminaContribution getContribution(EntityPlayer player) {
        if (player.field_70170_p.field_72995_K) {
            return StaminaContribution.EMPTY;
        }
        // sums never returns null, so a player with no JAFS contributions maps
        // StaminaBonusTotals.NONE rather than skipping the mapping.
        return StaminaBonusMapping.map(applier.sums(player.func_110124_au()));
    }
}
