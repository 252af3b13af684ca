/*
 * Checks that the late-mixin loader offers exactly one mixin config, the Spartan Shields one, and
 * that this config file is on the classpath. It also checks that the config is queued only after
 * spartanshields is marked loaded, while an unrelated config name is queued anyway.
 */
package com.veldemex.jassintegrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import net.minecraftforge.fml.common.Loader;
import org.junit.Test;

public class JassIntegrationsLateMixinsTest {

    private static final String CONFIG = "mixins.jassintegrations.spartanshields.json";

    @Test
    public void spartanShieldsConfigIsQueuedOnlyWithSpartanShields() {
        JassIntegrationsLateMixins lateMixins = new JassIntegrationsLateMixins();
        assertEquals(Collections.singletonList(CONFIG), lateMixins.getMixinConfigs());
        assertNotNull(getClass().getClassLoader().getResource(CONFIG));

        // Loading Spartan Weaponry alone does not queue the config, so the check looks at
        // spartanshields in particular.
        Loader.markLoaded("spartanweaponry");
        assertFalse(lateMixins.shouldMixinConfigQueue(CONFIG));
        Loader.markLoaded("spartanshields");
        assertTrue(lateMixins.shouldMixinConfigQueue(CONFIG));
        assertTrue(lateMixins.shouldMixinConfigQueue("mixins.other.json"));
    }
}
