/*
 * Starts the Quality Tools bridge: it puts the attribute installer and a change tracker on the
 * Forge event bus and registers a QualityStaminaProvider with JASS under PROVIDER_ID.
 */
package com.veldemex.jassintegrations.integration.qualitytools;

import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.integration.IntegrationGate;

import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

/**
 * Quality Tools bridge: installs the stamina attributes, registers the contextual stamina
 * provider and tracks attribute changes.
 */
public final class QualityToolsIntegration implements IntegrationGate.Integration {
    static final ResourceLocation PROVIDER_ID = new ResourceLocation("jassintegrations", "quality_tools");

    @Override
    public List<String> compatibilityProblems() {
        return Collections.emptyList();
    }

    @Override
    public void start() {
        MinecraftForge.EVENT_BUS.register(new QualityAttributes.Installer());
        JassApi.registerContextualProvider(PROVIDER_ID, new QualityStaminaProvider());
        // The tracker reads QualityAttributes.totals, the same totals the provider maps, so a
        // change it sees marks the player's JASS modifier cache dirty.
        MinecraftForge.EVENT_BUS.register(new QualityChangeTracker());
    }
}
