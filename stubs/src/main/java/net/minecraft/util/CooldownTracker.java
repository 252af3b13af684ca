package net.minecraft.util;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.Item;

/** Stand-in for Minecraft 1.12.2's CooldownTracker: which items a player may not use yet (no ticking). */
public class CooldownTracker {

    private final Set<Item> cooling = new HashSet<>();

    /** Whether the item has a cooldown. */
    public boolean func_185141_a(Item item) {
        return cooling.contains(item);
    }

    /** Host side: puts the item on cooldown (the game does this after a bash or a throw). */
    public void func_185145_a(Item item, int ticks) {
        if (ticks > 0) {
            cooling.add(item);
        }
    }
}
