package vazkii.quark.base.module;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Quark's ModuleLoader: which of Quark's features are switched on. */
public final class ModuleLoader {

    private static final Set<Class<?>> ENABLED = new HashSet<>();

    public static boolean isFeatureEnabled(Class<?> feature) {
        return ENABLED.contains(feature);
    }

    /** Quark's side: the player switches the feature in Quark's config. */
    public static void setFeatureEnabled(Class<?> feature, boolean enabled) {
        if (enabled) {
            ENABLED.add(feature);
        } else {
            ENABLED.remove(feature);
        }
    }
}
