package com.veldemex.jass.api;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

/** Stand-in for JASS's IStaminaService: reads a player's stamina and makes actions pay for it. */
public interface IStaminaService {

    /** The player's stamina, or null for a player without stamina. */
    StaminaPublicState getState(EntityPlayer player);

    /** Pays a one-off cost; refused at 0 stamina or below, else paid and may go into debt. */
    StaminaMutationResult tryDiscreteAction(EntityPlayer player, ResourceLocation action, double cost,
                                            boolean silent, ItemStack stack, EnumHand hand);

    /** Drains one tick's share of a cost per second; refused at 0 stamina or below. */
    StaminaMutationResult drainContinuousTick(EntityPlayer player, ResourceLocation action, double perSecond,
                                              boolean silent, ItemStack stack, EnumHand hand);
}
