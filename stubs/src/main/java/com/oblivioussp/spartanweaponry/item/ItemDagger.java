package com.oblivioussp.spartanweaponry.item;

import net.minecraft.item.Item;

/** Stand-in for Spartan Weaponry's ItemDagger: only the class, which the mod sorts weapons by. */
public class ItemDagger extends Item { }
