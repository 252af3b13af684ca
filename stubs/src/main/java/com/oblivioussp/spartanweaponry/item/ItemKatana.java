package com.oblivioussp.spartanweaponry.item;

import net.minecraft.item.Item;

/** Stand-in for Spartan Weaponry's ItemKatana: only the class, which the mod sorts weapons by. */
public class ItemKatana extends Item { }
