/*
 * Exercises the Quark stat row, which replaces JASS's stamina tooltip text with a single row of
 * icons. A StaminaTooltipEvent swaps the value lines for one padded marker line. An
 * ItemTooltipEvent then moves that marker up to sit below the name and Quark's own rows.
 * RenderTooltipEvent.PostText draws one icon and one number per value at the marker's place. Other
 * tests pin each piece on its own: which lists are replaced, the order and icons of the entries,
 * where the marker goes, its padding and the number format.
 */
package com.veldemex.jassintegrations.client.quark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldemex.jass.api.client.ItemStaminaInfo;
import com.veldemex.jass.api.client.StaminaTooltipEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import launch.ForgeStart;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.BeforeClass;
import org.junit.Test;
import vazkii.quark.base.module.ModuleLoader;
import vazkii.quark.client.feature.VisualStatDisplay;

public class QuarkStatRowTest {

    private static final double NaN = Double.NaN;
    /**
     * A dagger with only a swing cost of 6 and a held weight of 1. The NaN draw and weight slots
     * are left out of the row, as the entries test shows.
     */
    private static final ItemStaminaInfo DAGGER = info(6, NaN, false, NaN, false, 1);

    @BeforeClass
    public static void boot() throws Exception {
        ForgeStart.boot(Side.CLIENT, "quark");
    }

    /**
     * The fixed 50, 1, 0.5 and 0.25 come out as the blocking entries 1:50, 2:100%, 3:50% and
     * 0:0.25 in the entries test. Only the other six values change from case to case.
     */
    private static ItemStaminaInfo info(double swing, double draw, boolean blocking, double weight, boolean approximate,
                                        double held) {
        return new ItemStaminaInfo(swing, draw, blocking, 50, 1, 0.5, 0.25, weight, approximate, held,
                Collections.emptyList());
    }

    /**
     * Posts the JASS tooltip event on a mutable copy of the lines, so listeners can rewrite the
     * list in place, and returns the list as they left it.
     */
    private static List<String> jassLines(ItemStack stack, ItemStaminaInfo info, String... lines) {
        List<String> jass = new ArrayList<>(Arrays.asList(lines));
        MinecraftForge.EVENT_BUS.post(new StaminaTooltipEvent(stack, info, jass));
        return jass;
    }

    @Test
    public void jassValueLinesBecomeOneRowBelowTheNameAndQuarksRows() {
        ModuleLoader.setFeatureEnabled(VisualStatDisplay.class, true);
        ItemStack stack = new ItemStack(new Item());
        List<String> jass = jassLines(stack, DAGGER, "Swing cost: 6", "Held weight: 1");
        // Both value lines collapse into one marker line. The trailing spaces pad it out to the
        // width of the row that will be drawn.
        assertEquals(Collections.singletonList(QuarkStatRow.MARKER + "           "), jass);

        List<String> tooltip = new ArrayList<>(Arrays.asList("Dagger", "\u00a7r    ", "Sharp", jass.get(0), "Other mod"));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, tooltip));
        // The marker moves ahead of "Sharp" to sit right after the name and the blank reset line,
        // and "Other mod" keeps its place at the end.
        assertEquals(Arrays.asList("Dagger", "\u00a7r    ", jass.get(0), "Sharp", "Other mod"), tooltip);

        // The test renderer prints its draw calls to System.out, so the output is captured there.
        // The console is put back before asserting, so that a failure still reports normally.
        PrintStream console = System.out;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        System.setOut(new PrintStream(drawn, true));
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.PostText(stack, tooltip, 10, 20, Minecraft.getMinecraft().fontRenderer));
        System.setOut(console);
        String bind = "[renderer] bind assets/jassintegrations/textures/gui/stat_icons.png\n";
        // Each icon is a 9-pixel cell in a 45x9 sheet. Swing uses cell u 0 and held weight uses u
        // 36, the fifth cell. Icons sit at y 41 with their text one pixel lower, at 42, and each
        // text starts 12 pixels to the right of its icon (10 to 22, 36 to 48).
        assertEquals(bind + "[renderer] icon 0,0 of 45x9 at 10,41\n[renderer] text \"6\" at 22,42\n"
                + bind + "[renderer] icon 36,0 of 45x9 at 36,41\n[renderer] text \"1\" at 48,42\n", drawn.toString());
    }

    @Test
    public void linesStayWithShiftHeldTheFeatureOffOrOnlyTheHint() {
        ModuleLoader.setFeatureEnabled(VisualStatDisplay.class, true);
        ItemStack stack = new ItemStack(new Item());
        String hint = TextFormatting.GRAY + I18n.format("tooltip.jass.hold_shift");
        // A list that holds only the shift hint is left alone, because there are no value lines to
        // swap.
        assertEquals(Collections.singletonList(hint), jassLines(stack, info(6, NaN, false, NaN, false, NaN), hint));

        GuiScreen.setShiftKeyDown(true);
        // With shift held, JASS's two full text lines stay, and they also stay when Quark's stat
        // display feature is off.
        assertEquals(2, jassLines(stack, DAGGER, "Swing cost: 6", "Held weight: 1").size());
        GuiScreen.setShiftKeyDown(false);
        ModuleLoader.setFeatureEnabled(VisualStatDisplay.class, false);
        assertEquals(2, jassLines(stack, DAGGER, "Swing cost: 6", "Held weight: 1").size());
    }

    @Test
    public void onlyExactlyTheValueAndModifierLinesAreReplaced() {
        // The list must hold exactly as many lines as the two counts add up to: 2 + 1 = 3 lines
        // passes, and 2 lines fails. An empty case or a list that is only the hint never
        // qualifies.
        assertFalse(QuarkStatRow.replacesValueLines(0, 0, Collections.emptyList(), "hint"));
        assertFalse(QuarkStatRow.replacesValueLines(2, 1, Arrays.asList("a", "b"), "hint"));
        assertFalse(QuarkStatRow.replacesValueLines(1, 0, Collections.singletonList("hint"), "hint"));
        assertTrue(QuarkStatRow.replacesValueLines(2, 1, Arrays.asList("a", "b", "c"), "hint"));
    }

    /**
     * Writes valueLineCount and then each entry as icon:text, so one string shows the count, the
     * order and the icons together.
     */
    private static String entries(ItemStaminaInfo info) {
        StringBuilder text = new StringBuilder().append(QuarkStatRow.valueLineCount(info));
        for (QuarkStatRow.Entry entry : QuarkStatRow.entries(info)) {
            text.append(' ').append(entry.icon).append(':').append(entry.text);
        }
        return text.toString();
    }

    @Test
    public void eachValueGetsItsIconInJassOrder() {
        // Icon 0 is shared by swing, draw and the 0.25 value. The weight of 12.5 is marked
        // approximate with a tilde, and the held weight of 3 does not appear next to it.
        assertEquals("6 0:6 0:10/s 1:50 2:100% 3:50% 0:0.25 4:~12.5", entries(info(6, 10, true, 12.5, true, 3)));
        // With no weight, the held weight of 3 is shown under the same icon 4. With neither, the
        // count is 0 and there are no entries.
        assertEquals("1 4:12.5", entries(info(NaN, NaN, false, 12.5, false, 3)));
        assertEquals("1 4:3", entries(info(NaN, NaN, false, NaN, false, 3)));
        assertEquals("0", entries(info(NaN, NaN, false, NaN, false, NaN)));
    }

    @Test
    public void markerMovesBelowTheNameAndQuarkRowsOnly() {
        List<String> noMarker = new ArrayList<>(Arrays.asList("Name", "a", "b"));
        // A tooltip without a marker is left as it was. A marker on the first line, where the name
        // is, is not found and gives -1.
        QuarkStatRow.moveBelowTopRows(noMarker);
        assertEquals(Arrays.asList("Name", "a", "b"), noMarker);
        assertEquals(-1, QuarkStatRow.markerLineIndex(Arrays.asList(QuarkStatRow.MARKER, "a")));

        List<String> tooltip = new ArrayList<>(Arrays.asList("Name", "  ", "\u00a77", QuarkStatRow.MARKER));
        QuarkStatRow.moveBelowTopRows(tooltip);
        // The marker moves up past the colour-code-only line but stays below the name and the
        // blank line, so it ends at index 2.
        assertEquals(Arrays.asList("Name", "  ", QuarkStatRow.MARKER, "\u00a77"), tooltip);
        assertEquals(2, QuarkStatRow.markerLineIndex(tooltip));
    }

    @Test
    public void markerLineIsPaddedToTheRowWidth() {
        List<QuarkStatRow.Entry> row = QuarkStatRow.entries(DAGGER);
        // With String::length as the width, each entry is 12 plus its text ("6" and "1" are 1
        // each), with 8 between entries: 34 in all.
        assertEquals(12 + 1 + 8 + 12 + 1, QuarkStatRow.rowWidth(row, String::length));
        // The number of spaces covers the width, rounded up: 10 over a space width of 4 gives 3,
        // and over 6 gives 2. A space width of 0 gives the same 3 as a width of 4.
        assertEquals(QuarkStatRow.MARKER + "   ", QuarkStatRow.markerLine(10, 4));
        assertEquals(QuarkStatRow.MARKER + "   ", QuarkStatRow.markerLine(10, 0));
        assertEquals(QuarkStatRow.MARKER + "  ", QuarkStatRow.markerLine(10, 6));
    }

    @Test
    public void numbersHaveTwoPlacesAtMost() {
        // Numbers round to at most two places and drop trailing zeros (1.005 becomes 1.01, 2.50
        // becomes 2.5, 100 stays whole). A tiny negative such as -0.001 shows as 0, and NaN shows
        // as "?".
        assertEquals("1.01", QuarkStatRow.number(1.005));
        assertEquals("2.5", QuarkStatRow.number(2.50));
        assertEquals("100", QuarkStatRow.number(100));
        assertEquals("0", QuarkStatRow.number(-0.001));
        assertEquals("?", QuarkStatRow.number(NaN));
    }
}
