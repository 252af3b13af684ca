package com.veldemex.jassintegrations.integration.qualitytools;

import com.veldemex.jass.api.IContextualStaminaModifierProvider;
import com.veldemex.jass.api.StaminaContribution;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusMapping;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The stamina contribution from Quality Tools: the attribute totals mapped to a JASS contribution.
 */
final class QualityStaminaProvider implements IContextualStaminaModifierProvider {
    @Override
    public StaminaContribution getContribution(EntityPlayer player) {
        if (player.field_70170_p.field_72995_K) {
            return StaminaContribution.EMPTY; // nothing is contributed on the client side
        }
        // The totals are read fresh on every call, and attributes that are not installed count as
        // zero.
        return StaminaBonusMapping.map(QualityAttributes.totals(player));
    }
}
