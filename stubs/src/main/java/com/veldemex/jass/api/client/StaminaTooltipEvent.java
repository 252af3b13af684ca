package com.veldemex.jass.api.client;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for JASS's StaminaTooltipEvent: posted while JASS builds its lines of an item's tooltip. */
public class StaminaTooltipEvent extends Event {

    private final ItemStack stack;
    private final ItemStaminaInfo info;
    private final List<String> lines;

    public StaminaTooltipEvent(ItemStack stack, ItemStaminaInfo info, List<String> lines) {
        this.stack = stack;
        this.info = info;
        this.lines = lines;
    }

    public ItemStack getStack() {
        return stack;
    }

    public ItemStaminaInfo getInfo() {
        return info;
    }

    /** JASS's lines: the value lines, then the modifier lines; handlers may change them. */
    public List<String> getLines() {
        return lines;
    }
}
