/*
 * Tests Settings, the parsed snapshot of the mod's config. Edits made in game rebuild it on a
 * ConfigChangedEvent, but only for this mod's id. Settings.fromConfig turns the raw config values
 * into settings, collecting one warning per faulty line or value and keeping the built-in default
 * for it. The defaults relied on here are a dagger swing cost of 6, a bash cost of 8, a crossbow
 * loading drain of 10 and a basic wood shield stability of 30.
 */
package com.veldemex.jassintegrations.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblivioussp.spartanweaponry.item.ItemCrossbow;
import com.oblivioussp.spartanweaponry.item.ItemDagger;
import com.veldemex.jass.api.IItemValueProvider;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.LogLines;

import java.util.ArrayList;
import java.util.List;

import launch.ForgeStart;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Test;

public class SettingsTest {

    private static void configChanged(String modId) {
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(modId));
    }

    @Test
    public void configEditedInGameTakesEffectAtOnce() throws Exception {
        ForgeStart.boot(Side.SERVER, "spartanweaponry");
        LogLines log = LogLines.capture();
        // The weapon provider is fetched once, and the later asserts show that it always reads the
        // current Settings.
        IItemValueProvider weapons = JassApi.itemValueProvider(new ResourceLocation("jassintegrations", "spartan_weaponry"));
        ItemStack dagger = new ItemStack(new ItemDagger());

        JassIntegrationsConfig.spartanWeaponry.weaponTypes = new String[] {"dagger=-1,1,6"};
        JassIntegrationsConfig.spartanShields.shieldMaterials = new String[] {"wood=9"};
        JassIntegrationsConfig.spartanShields.bashCost = Double.NaN;
        configChanged("jassintegrations");
        // The test expects three WARN lines from these three edits: the negative dagger cost, the
        // "wood=9" material line and the NaN bash cost. The dagger keeps 6 and the bash cost keeps
        // 8.
        assertEquals(3, log.count("WARN"));
        assertEquals(6, weapons.meleeCost(dagger), 0);
        assertEquals(8, Settings.current().shieldBashCost, 0);

        JassIntegrationsConfig.spartanWeaponry.weaponTypes = new String[] {"dagger=7,1,6"};
        JassIntegrationsConfig.general.debugLogging = true;
        // An event for another mod id is ignored, so the dagger still costs 6 until this mod's own
        // event arrives.
        configChanged("othermod");
        assertEquals(6, weapons.meleeCost(dagger), 0);
        configChanged("jassintegrations");
        assertEquals(7, weapons.meleeCost(dagger), 0);

        EntityPlayerMP player = new EntityPlayerMP(new World(false), "Steve");
        JassApi.setStamina(player, 10);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(new ItemCrossbow()));
        player.func_184598_c(EnumHand.MAIN_HAND);
        // Debug logging was switched on by the reload above, so starting to use a crossbow logs a
        // debug line that names the player.
        assertEquals(1, log.count("INFO [debug] Crossbow loading by Steve: started"));
    }

    /**
     * Builds Settings from a Raw whose only changed field is the weapon type lines.
     */
    private static Settings weaponLines(List<String> warnings, String... lines) {
        Settings.Raw raw = new Settings.Raw();
        raw.weaponTypes = lines;
        return Settings.fromConfig(raw, warnings);
    }

    @Test
    public void eachFaultyLineIsWarnedAboutAndTheDefaultKept() {
        // Each pair is a bad line and a piece of the warning it must produce. NaN and Infinity are
        // refused even though Java's double parsing accepts them.
        String[][] cases = {
            {"dagger", "expected type=swing_cost,held_weight,draw_per_second"},
            {"sword=1,1,1", "unknown name \"sword\""},
            {"dagger=1,1", "expected type="},
            {"dagger=x,1,6", "\"x\" is not a number"},
            {"dagger=NaN,1,6", "\"NaN\" is not a number"},
            {"dagger=Infinity,1,6", "\"Infinity\" is not a number"},
            {"dagger=-1,1,6", "\"-1\" must be 0 or more"},
        };
        for (String[] line : cases) {
            List<String> warnings = new ArrayList<>();
            Settings settings = weaponLines(warnings, line[0]);
            assertEquals(line[0], 1, warnings.size());
            assertTrue(warnings.get(0), warnings.get(0).contains(line[1]));
            // The faulty line is skipped, so the dagger keeps its default swing cost of 6.
            assertEquals(6, settings.weaponType("dagger").swingCost, 0);
        }

        List<String> warnings = new ArrayList<>();
        // For a duplicate, the first line wins (7, not 8) and the second one is warned about.
        assertEquals(7, weaponLines(warnings, "dagger=7,1,6", "dagger=8,1,6").weaponType("dagger").swingCost, 0);
        assertTrue(warnings.get(0).contains("\"dagger\" is listed twice"));
    }

    @Test
    public void emptyFieldsOnlyWhereAllowed() {
        List<String> warnings = new ArrayList<>();
        // In a weapon line an empty field becomes NaN, here the swing cost and the draw per
        // second, while the filled held weight reads 1.
        WeaponValues dagger = weaponLines(warnings, "dagger=,1,").weaponType("dagger");
        assertTrue(Double.isNaN(dagger.swingCost) && Double.isNaN(dagger.drawPerSecond));
        assertEquals(1, dagger.heldWeight, 0);

        Settings.Raw raw = new Settings.Raw();
        raw.shieldTiers = new String[] {"tier_1_basic=30,,1,4"};
        Settings settings = Settings.fromConfig(raw, warnings);
        // Shield tier lines need every value, so the line with an empty second field is refused
        // and the basic wood shield's stability stays 30.
        assertTrue(warnings.get(0).contains("every value is required"));
        assertEquals(30, settings.shield("basic", "wood").stability, 0);
    }

    @Test
    public void costsBelowZeroOrNotFiniteKeepTheDefault() {
        // Each of -1, NaN and positive infinity is refused for both costs. That gives two
        // warnings, and the costs keep their defaults of 8 and 10.
        for (double bad : new double[] {-1, Double.NaN, Double.POSITIVE_INFINITY}) {
            Settings.Raw raw = new Settings.Raw();
            raw.shieldBashCost = bad;
            raw.crossbowLoadingDrain = bad;
            List<String> warnings = new ArrayList<>();
            Settings settings = Settings.fromConfig(raw, warnings);
            assertEquals(8, settings.shieldBashCost, 0);
            assertEquals(10, settings.crossbowLoadingDrain, 0);
            assertEquals(2, warnings.size());
        }
    }

    @Test
    public void shieldsAreLookedUpThroughTheirMaterialsTier() {
        Settings.Raw raw = new Settings.Raw();
        // Iron is remapped through "iron=5", after which a basic iron shield reads a stability of
        // 70.
        raw.shieldMaterials = new String[] {"iron=5"};
        Settings settings = Settings.fromConfig(raw, new ArrayList<>());
        assertEquals(70, settings.shield("basic", "iron").stability, 0);
        // A diamond tower shield reads 100, riot_enderio resolves to the key tier_4_basic, and an
        // unknown material gives null.
        assertEquals(100, settings.shield("tower", "diamond").stability, 0);
        assertEquals("tier_4_basic", settings.shieldTierKey("basic", "riot_enderio"));
        assertNull(settings.shield("basic", "unobtainium"));
    }
}
