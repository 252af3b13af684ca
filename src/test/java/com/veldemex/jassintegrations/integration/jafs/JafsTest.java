/*
 * Tests the JAFS bridge. Four stamina properties are registered with JAFS, each with its suffix,
 * its colour and its allowed FLAT and PERCENT ranges. Applying a property folds its flat and
 * percent sums into totals kept per player, and these reach JASS as a contribution under
 * jassintegrations:jafs. Repeating unchanged sums leaves JASS's cached map as it was, logging out
 * clears the contribution, and only JAFS API 1.x is accepted.
 */
package com.veldemex.jassintegrations.integration.jafs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.veldemex.jafs.api.IPropertyApplier;
import com.veldemex.jafs.api.JafsApi;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jass.api.StaminaContribution;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonus;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusTotals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import launch.ForgeStart;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Test;

public class JafsTest {

    @Test
    public void jafsSumsReachJassWhenTheyChange() throws Exception {
        ForgeStart.boot(Side.SERVER, "jafs");
        // The registration order is fixed with max stamina first, which the test relies on when it
        // takes the first applier below.
        assertEquals(Arrays.asList(
                "jassintegrations:max_stamina \"\" yellow {FLAT=[-1000.0, 1000.0], PERCENT=[-100.0, 1000.0]}",
                "jassintegrations:stamina_regeneration \"/s\" yellow {FLAT=[-1000.0, 1000.0], PERCENT=[-100.0, 1000.0]}",
                "jassintegrations:regeneration_delay_reduction \"s\" yellow {FLAT=[-60.0, 60.0], PERCENT=[-100.0, 100.0]}",
                "jassintegrations:stamina_efficiency \"\" yellow {FLAT=[-1000.0, 1000.0]}"),
                Arrays.asList(JafsApi.registered().keySet().stream().map(Object::toString).toArray()));

        IPropertyApplier maxStamina = new ArrayList<>(JafsApi.registered().values()).get(0);
        EntityPlayerMP player = new EntityPlayerMP(new World(false), "Jo");
        ResourceLocation id = new ResourceLocation("jassintegrations", "jafs");
        maxStamina.apply(player, 20, 10);
        Map<ResourceLocation, StaminaContribution> read = JassApi.cachedContributions(player);
        // A flat 20 and a percent of 10 arrive as a flat maximum of 20 and a maximum increase of
        // 0.1, so the percent is divided by 100.
        assertEquals(StaminaContribution.builder().flatMaximum(20).maximumIncrease(0.1).build(), read.get(id));
        maxStamina.apply(player, 20, 10);
        // Applying the same sums again leaves the cached map as the very same object, so an
        // unchanged total does not replace it.
        assertSame(read, JassApi.cachedContributions(player));

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // After logout the contributor returns EMPTY for the player.
        assertEquals(StaminaContribution.EMPTY, JassApi.contextualProvider(id).getContribution(player));
    }

    @Test
    public void updateFoldsSumsAndDropsThemAtZero() {
        JafsStaminaApplier applier = new JafsStaminaApplier();
        UUID id = UUID.randomUUID();
        // update returns the new totals when they change and null when the same values repeat.
        assertEquals(20, applier.update(id, JafsIntegration.Property.MAX_STAMINA, 20, 10).get(StaminaBonus.MAX_STAMINA_FLAT), 0);
        assertNull(applier.update(id, JafsIntegration.Property.MAX_STAMINA, 20, 10));
        // Efficiency keeps only its flat value, so the 99 percent is dropped. The earlier max
        // stamina sums stay in the totals.
        StaminaBonusTotals efficiency = applier.update(id, JafsIntegration.Property.STAMINA_EFFICIENCY, 5, 99);
        assertEquals(StaminaBonusTotals.NONE.with(StaminaBonus.MAX_STAMINA_FLAT, 20).with(StaminaBonus.MAX_STAMINA_PERCENT, 10)
                .with(StaminaBonus.STAMINA_EFFICIENCY, 5), efficiency);

        applier.update(id, JafsIntegration.Property.MAX_STAMINA, 0, 0);
        applier.update(id, JafsIntegration.Property.STAMINA_EFFICIENCY, 0, 0);
        // Setting every property back to zero removes the player's entry, so sums returns the
        // shared NONE instance.
        assertSame(StaminaBonusTotals.NONE, applier.sums(id));
    }

    @Test
    public void onlyJafsApiVersionOneIsSupported() {
        JafsIntegration jafs = new JafsIntegration();
        assertEquals(Collections.emptyList(), jafs.compatibilityProblems());
        // API_VERSION is a mutable static, so the test puts 1.0.0 back for the tests that run
        // after it.
        JafsApi.API_VERSION = "2.0.0";
        assertEquals(Collections.singletonList("JAFS API version 2.0.0 (supported: 1.x)"), jafs.compatibilityProblems());
        JafsApi.API_VERSION = "1.0.0";
    }
}
