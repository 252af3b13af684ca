package com.veldemex.jassintegrations.client.quark;

import com.veldemex.jass.api.client.ItemStaminaInfo;
import com.veldemex.jass.api.client.StaminaTooltipEvent;
import com.veldemex.jassintegrations.Tags;
import com.veldemex.jassintegrations.diagnostic.DebugLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Turns the stamina value lines of the tooltip into a row of icons with their values,
 * in the style of Quark's stat row. The value lines are replaced by one marker line
 * padded with spaces, and the row is painted over those spaces after the text is drawn.
 */
public final class QuarkStatRow implements Runnable {

    /**
     * Tags the row's line; it is searched for from the second tooltip line on.
     */
    static final String MARKER = "§z§j";

    /**
     * Icon columns on the atlas: ARROW starts at u = 3 * 9 = 27.
     */
    static final int BOLT = 0;
    static final int SHIELD = 1;
    static final int SWORD = 2;
    static final int ARROW = 3;
    static final int WEIGHT = 4;

    private static final ResourceLocation ICONS = new ResourceLocation(Tags.MOD_ID, "textures/gui/stat_icons.png");

    /** One icon on the atlas is this square, and they sit side by side. */
    private static final int ICON_SIZE = 9;
    private static final int ATLAS_WIDTH = 5 * ICON_SIZE;

    private static final int TEXT_OFFSET = ICON_SIZE + 3;
    /**
     * Equals TEXT_OFFSET 12 plus the 8 pixels rowWidth leaves, so painting and padding agree.
     */
    private static final int ENTRY_GAP = 20;
    private static final int WHITE = 0xFFFFFF;

    private static final String JASS_HOLD_SHIFT_KEY = "tooltip.jass.hold_shift";

    /** One icon of the row with the text beside it. */
    static final class Entry {

        final int icon;
        final String text;

        Entry(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    private final QuarkFeatureProbe probe = new QuarkFeatureProbe();

    /** Flipped off after one error instead of repeating it for every tooltip. */
    private volatile boolean failed;

    /**
     * The stack whose tooltip got a row, so the later tooltip events touch that
     * tooltip and no other. Cleared at the start of every pass.
     */
    private ItemStack rowStack;

    /** The row that went onto {@link #rowStack}, kept for painting. */
    private List<Entry> rowEntries = Collections.emptyList();

    @Override
    public void run() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Replaces the value lines with one padded marker line while shift is not held and
     * Quark's Visual Stat Display is on. A tooltip that carries only JASS's hold-shift
     * hint is left alone.
     */
    @SubscribeEvent
    public void onStaminaTooltip(StaminaTooltipEvent event) {
        // Cleared first so a skipped or failed pass leaves no earlier row to move or paint.
        rowStack = null;
        if (failed || GuiScreen.isShiftKeyDown()) {
            return;
        }

        try {
            ItemStaminaInfo info = event.getInfo();
            List<String> lines = event.getLines();
            int valueLines = valueLineCount(info);
            String hint = TextFormatting.GRAY + I18n.format(JASS_HOLD_SHIFT_KEY);

            // Quark is asked only for tooltips the row would replace.
            if (!replacesValueLines(valueLines, info.getModifiers().size(), lines, hint)
                    || !probe.visualStatDisplayOn()) {
                return;
            }

            List<Entry> entries = entries(info);
            FontRenderer font = fontFor(event.getStack());
            // Value lines lead the list: 3 value and 2 modifier lines leave the marker, then the 2
            // modifier lines.
            lines.subList(0, valueLines).clear();
            lines.add(0, markerLine(rowWidth(entries, font::getStringWidth), font.getCharWidth(' ')));
            // Later events match this exact object with ==, not an equal stack.
            rowStack = event.getStack();
            rowEntries = entries;
        } catch (RuntimeException | LinkageError problem) {
            switchOff(problem);
        }
    }

    /**
     * Runs last, after other mods have added their lines, and moves the marker line
     * to just below the name and any of Quark's rows.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onItemTooltip(ItemTooltipEvent event) {
        if (rowStack == null || event.getItemStack() != rowStack || failed) {
            return;
        }

        try {
            moveBelowTopRows(event.getToolTip());
        } catch (RuntimeException | LinkageError problem) {
            switchOff(problem);
        }
    }

    /**
     * Paints the row over the spaces of the marker line. The x and y are the start
     * of the name line.
     */
    @SubscribeEvent
    public void onPostText(RenderTooltipEvent.PostText event) {
        if (rowStack == null || event.getStack() != rowStack || failed) {
            return;
        }

        try {
            int line = markerLineIndex(event.getLines());
            // -1 means no marker, so nothing is painted.
            if (line > 0) {
                // Each tooltip line is 10 pixels high; the row sits one pixel lower.
                draw(event.getFontRenderer(), event.getX(), event.getY() + 10 * line + 1);
            }
        } catch (RuntimeException | LinkageError problem) {
            switchOff(problem);
        }
    }

    /**
     * Draws each entry's icon and its text from left to right.
     */
    private void draw(FontRenderer font, int x, int y) {
        Minecraft mc = Minecraft.getMinecraft();

        // Lifted to the item renderer's z level so the icons draw above the tooltip.
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.0F, mc.getRenderItem().zLevel);

        for (Entry entry : rowEntries) {
            // Reset per entry because drawing the text changes the colour and the bound texture.
            GlStateManager.color(1.0F, 1.0F, 1.0F);
            mc.getTextureManager().bindTexture(ICONS);
            // SWORD, index 2, reads the square at u = 18 on the 45 by 9 atlas.
            Gui.drawModalRectWithCustomSizedTexture(
                    x, y, entry.icon * ICON_SIZE, 0, ICON_SIZE, ICON_SIZE, ATLAS_WIDTH, ICON_SIZE);

            font.drawStringWithShadow(entry.text, x + TEXT_OFFSET, y + 1, WHITE);
            // Same spacing that rowWidth counts, so the row fills the padded line.
            x += font.getStringWidth(entry.text) + ENTRY_GAP;
        }

        GlStateManager.popMatrix();
    }

    private void switchOff(Throwable problem) {
        failed = true;
        rowStack = null;
        DebugLog.warn("Quark row: switched off after an error: " + problem);
    }

    /**
     * True when the lines are exactly the value lines plus the modifier lines, and not
     * a lone hold-shift hint.
     */
    static boolean replacesValueLines(int valueLines, int modifierLines, List<String> lines, String jassHint) {
        // Lines must be exactly values plus modifiers: 3 value and 2 modifier lines need 5.
        if (valueLines == 0 || lines.size() != valueLines + modifierLines) {
            return false;
        }
        return lines.size() != 1 || !lines.get(0).equals(jassHint);
    }

    /**
     * Moves the marker line to just below the name line and any Quark row lines that
     * follow it.
     */
    static void moveBelowTopRows(List<String> tooltip) {
        int marker = markerLineIndex(tooltip);
        if (marker < 0) {
            return;
        }

        // Removed first so the scan starts right after the name line.
        String line = tooltip.remove(marker);
        int position = 1;
        while (position < tooltip.size() && isQuarkRowLine(tooltip.get(position))) {
            position++;
        }
        // With the name, two Quark rows, then the marker, the marker lands at index 3.
        tooltip.add(Math.min(position, tooltip.size()), line);
    }

    /**
     * A Quark row line is made only of spaces once its formatting codes are removed.
     */
    private static boolean isQuarkRowLine(String line) {
        String text = TextFormatting.getTextWithoutFormattingCodes(line);
        // Only non-empty text made of spaces counts; a blank line does not.
        return text != null && !text.isEmpty() && text.trim().isEmpty();
    }

    static int markerLineIndex(List<String> lines) {
        // The name line is never taken as the marker.
        for (int i = 1; i < lines.size(); i++) {
            if (lines.get(i).contains(MARKER)) {
                return i;
            }
        }
        return -1;
    }

    private static FontRenderer fontFor(ItemStack stack) {
        // A null font from getFontRenderer falls back to the default renderer.
        FontRenderer font = stack.func_77973_b().getFontRenderer(stack);
        return font != null ? font : Minecraft.getMinecraft().fontRenderer;
    }

    /** The lines as StaminaTooltipEvent delivers them for each value category. */
    static int valueLineCount(ItemStaminaInfo info) {
        int count = 0;
        if (!Double.isNaN(info.getSwingCost())) {
            count++;
        }
        if (!Double.isNaN(info.getDrawPerSecond())) {
            count++;
        }
        if (info.isBlocking()) {
            // Three lines but four entries, so line and entry counts differ: swing cost, blocking
            // and weight make 5 lines and 6 entries.
            count += 3;
        }
        // The weight is one line whether it is the carrying weight alone or that line
        // with the held weight after it.
        if (!Double.isNaN(info.getWeight()) || !Double.isNaN(info.getHeldWeight())) {
            count++;
        }
        return count;
    }

    /** One entry per value, in JASS's order, so the row reads like the lines it replaces. */
    static List<Entry> entries(ItemStaminaInfo info) {
        List<Entry> entries = new ArrayList<>();

        if (!Double.isNaN(info.getSwingCost())) {
            entries.add(new Entry(BOLT, number(info.getSwingCost())));
        }
        if (!Double.isNaN(info.getDrawPerSecond())) {
            entries.add(new Entry(BOLT, number(info.getDrawPerSecond()) + "/s"));
        }
        if (info.isBlocking()) {
            // Stability, melee share, projectile share and the cost per blocked damage.
            entries.add(new Entry(SHIELD, number(info.getStability())));
            // Shares are fractions: 0.25 reads "25%".
            entries.add(new Entry(SWORD, number(info.getMeleeShare() * 100) + "%"));
            entries.add(new Entry(ARROW, number(info.getProjectileShare() * 100) + "%"));
            entries.add(new Entry(BOLT, number(info.getBlockCostPerDamage())));
        }
        if (!Double.isNaN(info.getWeight())) {
            // Held weight shows only when there is no carrying weight, and never with "~".
            entries.add(new Entry(WEIGHT, (info.isWeightApproximate() ? "~" : "") + number(info.getWeight())));
        } else if (!Double.isNaN(info.getHeldWeight())) {
            entries.add(new Entry(WEIGHT, number(info.getHeldWeight())));
        }
        return entries;
    }

    /** The width that decides how much padding goes into the first line. */
    static int rowWidth(List<Entry> entries, ToIntFunction<String> textWidth) {
        int width = 0;
        for (Entry entry : entries) {
            // Texts 10 and 14 wide give (12 + 10) + (12 + 14) + 8 = 56.
            width += TEXT_OFFSET + textWidth.applyAsInt(entry.text);
        }
        // Space left between one entry's text and the next icon.
        return width + 8 * Math.max(0, entries.size() - 1);
    }

    /** Padded with spaces, because the row is drawn over spaces. */
    static String markerLine(int width, int spaceWidth) {
        StringBuilder line = new StringBuilder(MARKER);
        // A zero or negative space width falls back to 4, so the loop always ends.
        int step = spaceWidth > 0 ? spaceWidth : 4;

        // Rounds up: width 56 at step 4 gives 14 spaces, 57 gives 15, and 0 gives none.
        for (int covered = 0; covered < width; covered += step) {
            line.append(' ');
        }
        return line.toString();
    }

    /** A reading has two decimal places at most. */
    static String number(double value) {
        // BigDecimal.valueOf throws on NaN and infinity.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "?";
        }
        // 1.005 becomes 1.01, 2.50 becomes 2.5, and 3.0 becomes 3.
        BigDecimal rounded = BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        // Anything rounding to zero, such as -0.001, prints as plain 0.
        return rounded.compareTo(BigDecimal.ZERO) == 0 ? "0" : rounded.toPlainString();
    }
}
