/*
 * Supplies the late mixin config for Spartan Shields and lets it queue only when that mod is
 * loaded.
 */
package com.veldemex.jassintegrations;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.common.Loader;

import zone.rong.mixinbooter.ILateMixinLoader;

public final class JassIntegrationsLateMixins implements ILateMixinLoader {

    static final String SPARTAN_SHIELDS_CONFIG = "mixins.jassintegrations.spartanshields.json";

    @Override
    public List<String> getMixinConfigs() {
        return Collections.singletonList(SPARTAN_SHIELDS_CONFIG);
    }

    @Override
    public boolean shouldMixinConfigQueue(String mixinConfig) {
        // Any other config name queues unchanged; only the Spartan Shields config waits on that
        // mod being present.
        return !SPARTAN_SHIELDS_CONFIG.equals(mixinConfig) || Loader.isModLoaded("spartanshields");
    }
}
