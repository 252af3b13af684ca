/*
 * Boots the mod twice and counts the state line that each integration logs. A bare server boot
 * with no target mods expects five "not installed" lines. A client boot with every target mod
 * present, JAFS switched off in the config, one bad weapon line and one unknown shield then
 * expects four running lines, one config-off line, the bash-cost warning and postInit's report of
 * shields without values.
 */
package com.veldemex.jassintegrations;

import static org.junit.Assert.assertEquals;

import com.veldemex.jassintegrations.config.JassIntegrationsConfig;

import launch.ForgeStart;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Test;

public class StartTest {

    @Test
    public void eachIntegrationLogsOneStateAtStart() throws Exception {
        LogLines log = LogLines.capture();
        ForgeStart.boot(Side.SERVER);
        assertEquals(5, log.count("off (target mod not installed)"));

        // The lines from the first boot are dropped so that the counts below see only the second
        // boot.
        log.lines.clear();
        JassIntegrationsConfig.jafs.enabled = false;
        // A negative swing cost is refused while the config loads, and this gives exactly one WARN
        // line naming the line.
        JassIntegrationsConfig.spartanWeaponry.weaponTypes = new String[] {"dagger=-1,1,6"};
        ForgeRegistries.ITEMS.add(new Item().setRegistryName("spartanshields", "shield_basic_unobtainium"));
        ForgeStart.boot(Side.CLIENT, "spartanweaponry", "spartanshields", "qualitytools", "quark", "jafs");

        assertEquals(1, log.count("WARN spartan_weaponry.weapon_types line \"dagger=-1,1,6\" ignored"));
        assertEquals(4, log.count(": running"));
        assertEquals(1, log.count("INFO JAFS: off (switched off in the config)"));
        assertEquals(1, log.count("WARN Spartan Shields: shield bash cost off"));
        assertEquals(0, log.count("Client part"));
        // postInit's diagnostics ran
        assertEquals(1, log.count("shields without values from this mod (JASS defaults apply): "
                + "[spartanshields:shield_basic_unobtainium]"));
    }
}
