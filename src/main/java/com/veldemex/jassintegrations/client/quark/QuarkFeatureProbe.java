package com.veldemex.jassintegrations.client.quark;

import com.veldemex.jassintegrations.diagnostic.DebugLog;

import java.lang.reflect.Method;

/**
 * Reads Quark's module switch through Quark's own lookup. Everything is named in
 * strings: when Quark is absent the lookup fails and the probe reports off.
 */
final class QuarkFeatureProbe {

    private Method isFeatureEnabled;
    private Class<?> visualStatDisplay;

    /** Flipped off after one error instead of repeating it for every tooltip. */
    private boolean failed;

    boolean visualStatDisplayOn() {
        if (failed) {
            return false;
        }

        try {
            // Both lookups run once, on the first call, and are reused afterwards.
            if (isFeatureEnabled == null) {
                ClassLoader loader = QuarkFeatureProbe.class.getClassLoader();
                // Passing false loads the class without running its static initialiser.
                visualStatDisplay = Class.forName("vazkii.quark.client.feature.VisualStatDisplay", false, loader);
                isFeatureEnabled = Class.forName("vazkii.quark.base.module.ModuleLoader", false, loader)
                        .getMethod("isFeatureEnabled", Class.class);
            }
            // Static method, so there is no target; a null or false result counts as off.
            return Boolean.TRUE.equals(isFeatureEnabled.invoke(null, visualStatDisplay));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError problem) {
            failed = true;
            DebugLog.warn("Quark row: switched off, Quark's Visual Stat Display could not be checked: " + problem);
            return false;
        }
    }
}
