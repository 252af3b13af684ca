package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's RenderTooltipEvent: a tooltip being drawn, x and y at its name line. */
public class RenderTooltipEvent extends Event {

    private final ItemStack stack;
    private final List<String> lines;
    private final int x;
    private final int y;
    private final FontRenderer fontRenderer;

    public RenderTooltipEvent(ItemStack stack, List<String> lines, int x, int y, FontRenderer fontRenderer) {
        this.stack = stack;
        this.lines = lines;
        this.x = x;
        this.y = y;
        this.fontRenderer = fontRenderer;
    }

    public ItemStack getStack() {
        return stack;
    }

    public List<String> getLines() {
        return lines;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public FontRenderer getFontRenderer() {
        return fontRenderer;
    }

    /** Posted after the tooltip's text is drawn. */
    public static class PostText extends RenderTooltipEvent {

        /**
         * Forge's PostText also carries the tooltip's width and height; this stub has neither.
         */
        public PostText(ItemStack stack, List<String> lines, int x, int y, FontRenderer fontRenderer) {
            super(stack, lines, x, y, fontRenderer);
        }
    }
}
