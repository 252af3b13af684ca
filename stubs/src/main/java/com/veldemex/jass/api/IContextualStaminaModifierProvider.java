package com.veldemex.jass.api;

import net.minecraft.entity.player.EntityPlayer;

/** Stand-in for JASS's IContextualStaminaModifierProvider: what a mod adds to a player's stamina. */
public interface IContextualStaminaModifierProvider {

    StaminaContribution getContribution(EntityPlayer player);
}
