package com.veldemex.jassintegrations.integration.spartanweaponry;

import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.IntegrationGate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

// never references com.oblivioussp classes directly, Spartan classes are only named by string
public final class SpartanWeaponryIntegration implements IntegrationGate.Integration {
    static final ResourceLocation PROVIDER_ID =
            new ResourceLocation("jassintegrations", "spartan_weaponry");

    /**
     * The shared instance, so its class cache is also the one CrossbowLoading reads.
     */
    private final WeaponTypeClassifier classifier = WeaponTypeClassifier.SPARTAN;

    @Override
    public List<String> compatibilityProblems() {
        // not even one known weapon class on the classpath means Spartan
        // Weaponry isn't there
        List<String> missing = IntegrationGate.missingClasses(WeaponTypeClassifier.SPARTAN_CLASS_TYPES.keySet());
        // With 26 known classes, 26 missing turns the integration off, while 25 missing lets it
        // run with a warning.
        if (missing.size() == WeaponTypeClassifier.SPARTAN_CLASS_TYPES.size()) {
            return Collections.singletonList("no Spartan weapon class found");
        }
        // only some classes missing: those types get no values
        if (!missing.isEmpty()) {
            DebugLog.warn("Spartan Weaponry: weapon classes not found, these types get no "
                    + "values: " + missing);
        }
        return Collections.emptyList();
    }

    @Override
    public void start() {
        JassApi.registerItemValueProvider(PROVIDER_ID, new SpartanWeaponValueProvider(classifier));
        // Each start registers a new handler, and its failed flag and refusal map belong to that
        // instance alone.
        MinecraftForge.EVENT_BUS.register(new CrossbowLoadingHandler());
    }

    @Override
    public String clientEntryClass() {
        // client-only, named by string so it is never loaded on a dedicated server
        return "com.veldemex.jassintegrations.client.CrossbowLoadingGuard";
    }

    @Override
    public void postInit() {
        // diagnostics only, the full registry walk is skipped unless debug logging is on
        if (!DebugLog.enabled()) {
            return;
        }
        // postInit is after all mods' registration
        Map<String, List<String>> byType = new TreeMap<>();
        // Every registered item gets classified, which also caches the non-Spartan classes as
        // unmapped.
        for (Item item : ForgeRegistries.ITEMS) {
            String type = classifier.classify(item.getClass());
            if (type != null) {
                // The TreeMap logs the types in alphabetical order, while the names within a type
                // follow registry order.
                byType.computeIfAbsent(type, k -> new ArrayList<>()).add(String.valueOf(item.getRegistryName()));
            }
        }
        for (Map.Entry<String, List<String>> entry :byType.entrySet()) {
            DebugLog.debug(() -> "Spartan Weaponry type " + entry.getKey() + ": " + entry.getValue());
        }
    }
}
