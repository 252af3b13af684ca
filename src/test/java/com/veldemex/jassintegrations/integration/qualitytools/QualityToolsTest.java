/*
 * Tests the Quality Tools bridge. Quality modifiers land on one player attribute per bonus kind. A
 * tick handler sums them for server players and hands changed totals to JASS under
 * jassintegrations:quality_tools, with a check expected at ticksExisted 10 and 20 but not at 5 or
 * 9. It also pins the tracker that remembers totals per entity, which attribute operations are
 * summed, and how StaminaBonusMapping turns totals into JASS contribution fields.
 */
package com.veldemex.jassintegrations.integration.qualitytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.veldemex.jass.api.JassApi;
import com.veldemex.jass.api.StaminaContribution;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonus;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusMapping;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusTotals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import launch.ForgeStart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.BeforeClass;
import org.junit.Test;

public class QualityToolsTest {

    private static final ResourceLocation ID = new ResourceLocation("jassintegrations", "quality_tools");

    @BeforeClass
    public static void boot() throws Exception {
        ForgeStart.boot(Side.SERVER, "qualitytools");
    }

    /**
     * Sets ticksExisted, posts an end-phase player tick and returns JASS's cached contributions.
     * The result is null while nothing has been sent for the player.
     */
    private static Map<ResourceLocation, StaminaContribution> tick(EntityPlayer player, int ticksExisted) {
        player.field_70173_aa = ticksExisted;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        return JassApi.cachedContributions(player);
    }

    @Test
    public void qualityModifiersReachJassWhenTheTotalsChange() {
        EntityPlayerMP player = new EntityPlayerMP(new World(false), "Quinn");
        // Every bonus kind gets its own attribute on the player.
        for (QualityAttributes.Kind kind : QualityAttributes.Kind.values()) {
            assertNotNull(player.func_110140_aT().func_111152_a(kind.attributeName()));
        }
        assertNull(tick(player, 5));
        player.func_110140_aT().func_111152_a("jassintegrations.max_stamina_flat").func_111121_a(new AttributeModifier("q", 10, 0));
        player.func_110140_aT().func_111152_a("jassintegrations.max_stamina_percent").func_111121_a(new AttributeModifier("q", -20, 0));
        // Nothing reaches JASS at tick 9, even though modifiers are now present.
        assertNull(tick(player, 9));

        Map<ResourceLocation, StaminaContribution> read = tick(player, 10);
        // A flat 10 stays flat, and -20 percent becomes a maximum reduction of 0.2.
        assertEquals(StaminaContribution.builder().flatMaximum(10).maximumReduction(0.2).build(), read.get(ID));
        // Unchanged totals on a later tick leave the cached map as the same object.
        assertSame(read, tick(player, 15));

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Logout forgets the player's last totals, so the next check sends them again as a new
        // map.
        assertNotSame(read, tick(player, 20));

        EntityPlayer client = new EntityPlayer(new World(true), "Client");
        client.func_110140_aT().func_111152_a("jassintegrations.stamina_efficiency").func_111121_a(new AttributeModifier("q", 3, 0));
        // A client-side player never gets a contribution: the provider returns EMPTY, and ticks
        // send nothing even with a modifier present.
        assertSame(StaminaContribution.EMPTY, JassApi.contextualProvider(ID).getContribution(client));
        assertNull(tick(client, 25));
    }

    @Test
    public void anEntryOfAnotherEntityUnderTheSameIdCountsAsNoBonuses() {
        StaminaBonusTotals totals = StaminaBonusTotals.NONE.with(StaminaBonus.REGENERATION_FLAT, 2);
        Object entity = new Object();
        QualityChangeTracker.Seen seen = new QualityChangeTracker.Seen(entity, totals);
        // totalsFor returns the stored totals only for the same entity object. Another entity, or
        // no entry at all, reads as NONE.
        assertSame(totals, QualityChangeTracker.Seen.totalsFor(seen, entity));
        assertSame(StaminaBonusTotals.NONE, QualityChangeTracker.Seen.totalsFor(seen, new Object()));
        assertSame(StaminaBonusTotals.NONE, QualityChangeTracker.Seen.totalsFor(null, entity));
    }

    @Test
    public void onlyOperationZeroIsSummedAndOthersWarnedOnce() {
        Set<String> warned = new HashSet<>();
        List<String> warnings = new ArrayList<>();
        List<AttributeModifier> modifiers = Arrays.asList(new AttributeModifier("a", 5, 0), new AttributeModifier("b", 3, 0),
                new AttributeModifier("c", 2, 1), new AttributeModifier("d", 4, 1), new AttributeModifier("e", 1, 2));
        // Only operation 0 is summed (5 + 3 = 8). Operations 1 and 2 each warn once per attribute
        // name, so a second pass over "x" adds no warnings and "y" adds two more.
        assertEquals(8, QualityAttributes.usedTotal("x", modifiers, warned, warnings::add), 0);
        assertEquals(8, QualityAttributes.usedTotal("x", modifiers, warned, warnings::add), 0);
        assertEquals(2, warnings.size());
        QualityAttributes.usedTotal("y", modifiers, warned, warnings::add);
        assertEquals(4, warnings.size());
    }

    /**
     * Maps a totals value that holds just this one bonus.
     */
    private static StaminaContribution map(StaminaBonus bonus, double value) {
        return StaminaBonusMapping.map(StaminaBonusTotals.NONE.with(bonus, value));
    }

    @Test
    public void bonusesMapToIncreasesAndReductions() {
        // Percentages are divided by 100 and split by sign into increase or reduction fields, and
        // a reduction stops at 1, so -150 gives 1.
        assertEquals(StaminaContribution.builder().maximumIncrease(0.25).build(), map(StaminaBonus.MAX_STAMINA_PERCENT, 25));
        assertEquals(StaminaContribution.builder().maximumReduction(1).build(), map(StaminaBonus.MAX_STAMINA_PERCENT, -150));
        assertEquals(StaminaContribution.builder().regenerationReduction(0.5).build(), map(StaminaBonus.REGENERATION_PERCENT, -50));
        // The delay-reduction bonus works the other way round: a flat 2 becomes a delay of -2, and
        // a negative percent becomes a delay increase.
        assertEquals(StaminaContribution.builder().flatDelay(-2).build(), map(StaminaBonus.DELAY_REDUCTION_FLAT, 2));
        assertEquals(StaminaContribution.builder().delayReduction(0.3).build(), map(StaminaBonus.DELAY_REDUCTION_PERCENT, 30));
        assertEquals(StaminaContribution.builder().delayIncrease(0.3).build(), map(StaminaBonus.DELAY_REDUCTION_PERCENT, -30));
        // NaN or infinite totals give EMPTY.
        assertEquals(StaminaContribution.EMPTY, map(StaminaBonus.STAMINA_EFFICIENCY, Double.NaN));
        assertEquals(StaminaContribution.EMPTY, map(StaminaBonus.MAX_STAMINA_FLAT, Double.POSITIVE_INFINITY));
        assertEquals(StaminaContribution.EMPTY, map(StaminaBonus.REGENERATION_PERCENT, Double.NEGATIVE_INFINITY));
    }
}
