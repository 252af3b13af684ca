package com.veldemex.jassintegrations.integration.quark;

import com.veldemex.jassintegrations.integration.IntegrationGate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Quark gate. Quark's {@code ModuleLoader.isFeatureEnabled(Class)} and {@code
 * VisualStatDisplay} must both be present, or the bridge stays off. The stat row itself is a
 * client entry class.
 */
public final class QuarkIntegration implements IntegrationGate.Integration {
    // Class names as strings, so checking them does not load Quark's classes.
    public static final String MODULE_LOADER_CLASS = "vazkii.quark.base.module.ModuleLoader";
    public static final String VISUAL_STAT_DISPLAY_CLASS = "vazkii.quark.client.feature.VisualStatDisplay";

    @Override
    public List<String> compatibilityProblems() {
        List<String> problems = new ArrayList<>();
        // The method is looked up by name and parameter type name. If it is absent, that becomes a
        // problem entry rather than an error.
        if (!IntegrationGate.hasMethod(MODULE_LOADER_CLASS, "isFeatureEnabled", "java.lang.Class")) {
            problems.add(MODULE_LOADER_CLASS + ".isFeatureEnabled(Class) not found");
        }
        // Problems from both checks accumulate, so every missing piece is reported at once. An
        // empty list lets the bridge on.
        problems.addAll(IntegrationGate.missingClasses(Collections.singletonList(VISUAL_STAT_DISPLAY_CLASS)));
        return problems;
    }

    @Override
    public void start() { /* no common-side wiring */ }

    @Override
    public String clientEntryClass() {
        return "com.veldemex.jassintegrations.client.quark.QuarkStatRow";
    }
}
