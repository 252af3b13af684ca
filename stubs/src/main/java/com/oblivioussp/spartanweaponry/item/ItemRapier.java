package com.oblivioussp.spartanweaponry.item;

import net.minecraft.item.Item;

/** Stand-in for Spartan Weaponry's ItemRapier: only the class, which the mod sorts weapons by. */
public class ItemRapier extends Item { }
