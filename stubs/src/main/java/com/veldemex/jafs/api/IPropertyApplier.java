package com.veldemex.jafs.api;

import net.minecraft.entity.player.EntityPlayerMP;

/** Stand-in for JAFS's IPropertyApplier: JAFS calls it when a player's sums for the property change. */
public interface IPropertyApplier {

    void apply(EntityPlayerMP player, double flatSum, double percentSum);
}
