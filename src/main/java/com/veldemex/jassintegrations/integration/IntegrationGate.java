package com.veldemex.jassintegrations.integration;

import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraftforge.fml.common.Loader;

/**
 * Starts each optional integration only when its target mod is present,
 * switched on in the config and compatible. The loop is written once here; an
 * entry is data, not more copied code.
 *
 * <p>Each entry class is referenced by its fully qualified name and loaded
 * reflectively, so a target mod's classes are only resolved once that mod is
 * known to be present.
 */
public final class IntegrationGate {

    /** One optional feature. */
    public interface Integration {

        /** Empty when the target mod offers what this integration needs;
         *  otherwise human-readable descriptions of the mismatch. */
        List<String> compatibilityProblems();

        /** Runs only once the target mod is present, enabled and compatible. */
        void start();

        /** Runs from {@link #postInitAll()}. Defaults to no-op. */
        default void postInit() {
        }

        /** Fully qualified name of a {@link Runnable} client-side part, started by
         *  {@link #startClientParts()}; null when there is none. */
        default String clientEntryClass() {
            return null;
        }
    }

    /** The state of an integration; {@link #text} for the log. */
    public enum State {
        RUNNING("running"),
        OFF_BY_CONFIG("off (switched off in the config)"),
        TARGET_MISSING("off (target mod not installed)"),
        INCOMPATIBLE("off (this version of the target mod is not supported)");

        final String text;

        State(String text) {
            this.text = text;
        }
    }

    static final class Entry {

        final String name;
        final String targetModId;
        final Predicate<Settings> enabled;
        final String entryClass;

        Entry(String name, String targetModId, Predicate<Settings> enabled, String entryClass) {

            this.name = name;
            this.targetModId = targetModId;
            this.enabled = enabled;
            this.entryClass = entryClass;
        }
    }

    /** All integrations, in the order they are started. */
    static final List<Entry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
            new Entry("Spartan Weaponry", "spartanweaponry",
                    s -> s.spartanWeaponryEnabled,
                    "com.veldemex.jassintegrations.integration.spartanweaponry.SpartanWeaponryIntegration"),
            new Entry("Spartan Shields", "spartanshields",
                    s -> s.spartanShieldsEnabled,
                    "com.veldemex.jassintegrations.integration.spartanshields.SpartanShieldsIntegration"),
            new Entry("Quality Tools", "qualitytools",
                    s -> s.qualityToolsEnabled,
                    "com.veldemex.jassintegrations.integration.qualitytools.QualityToolsIntegration"),
            new Entry("Quark row", "quark",
                    s -> s.quarkRowEnabled,
                    "com.veldemex.jassintegrations.integration.quark.QuarkIntegration"),
            new Entry("JAFS", "jafs",
                    s -> s.jafsEnabled,
                    "com.veldemex.jassintegrations.integration.jafs.JafsIntegration")));

    /** Integrations that were actually started; only their client parts are
     *  ever loaded. */
    private static final List<Integration> started = new ArrayList<>();

    private IntegrationGate() {
    }

    /**
     * Pure decision logic: an integration runs only when its target is present,
     * it is switched on, and its entry reports no compatibility problems.
     */
    static State decide(boolean targetLoaded, boolean enabled, boolean compatible) {
        // The order of checks decides which reason is logged. A missing target wins over the
        // config flag, and compatibility counts only once both pass.
        if (!targetLoaded) {
            return State.TARGET_MISSING;
        }
        if (!enabled) {
            return State.OFF_BY_CONFIG;
        }
        return compatible ? State.RUNNING : State.INCOMPATIBLE;
    }

    /**
     * Starts every enabled integration whose target mod is present, and logs
     * why each other one is off. Each entry is instantiated only once its
     * target and flag make it relevant. A mismatch or a loading error is
     * reported with the concrete problems and the integration stays off.
     */
    public static void startAll() {

        Settings settings = Settings.current();

        for (Entry entry : ENTRIES) {

            boolean targetLoaded = Loader.isModLoaded(entry.targetModId);
            boolean enabled = entry.enabled.test(settings);

            Integration integration = null;
            List<String> problems = Collections.emptyList();

            // The entry class is loaded only inside this branch. Loading it for an absent or
            // disabled target could pull in target mod classes that are not on the classpath.
            if (targetLoaded && enabled) {
                try {
                    integration = (Integration) Class.forName(entry.entryClass).newInstance();
                    problems = integration.compatibilityProblems();
                } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                    problems = Collections.singletonList(e.toString());
                }
            }

            // When the entry was never loaded, problems stays empty and compatible is true.
            // decide() returns before it looks at that value.
            State state = decide(targetLoaded, enabled, problems.isEmpty());

            if (state == State.INCOMPATIBLE) {
                DebugLog.warn(entry.name + ": " + state.text + ": " + String.join("; ", problems));
            } else if (state == State.RUNNING) {
                try {
                    // integration is non-null here, because RUNNING requires the branch above to
                    // have built it without problems.
                    integration.start();
                } catch (LinkageError | RuntimeException e) {
                    DebugLog.warn(entry.name + ": off (failed to start: " + e + ")");
                    // Skipping the add keeps an integration that failed to start out of
                    // postInitAll and startClientParts.
                    continue;
                }
                started.add(integration);
                DebugLog.status(entry.name, state.text);
            } else {
                DebugLog.status(entry.name, state.text);
            }
        }
    }

    /**
     * Runs the {@link Integration#postInit()} step of every started integration.
     */
    public static void postInitAll() {
        // Unlike startClientParts, this loop does not catch exceptions, so one failing postInit
        // stops the integrations after it.
        for (Integration integration : started) {
            integration.postInit();
        }
    }

    /**
     * Loads and runs the client-side parts ({@link Integration#clientEntryClass()})
     * of all started integrations. Each part is loaded by its fully qualified
     * name inside a catch, so one broken part does not take down the others.
     */
    public static void startClientParts() {
        for (Integration integration : started) {
            String partClass = integration.clientEntryClass();
            if (partClass == null) {
                continue;
            }
            // A missing class or a class that is not a Runnable is only logged. The
            // ClassCastException is a RuntimeException.
            try {
                ((Runnable) Class.forName(partClass).newInstance()).run();
            } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                DebugLog.warn("Client part " + partClass + " not started: " + e);
            }
        }
    }

    // ---- Reflection checks for classes and methods the target mods may not have ----

    /**
     * Whether the class declares the named method with the given parameter
     * types, i.e. whether the mod jar in the run actually contains the API this
     * integration wants to use. Uses the gate's own class loader.
     */
    public static boolean hasMethod(String className, String methodName, String... parameterTypeNames) {
        ClassLoader loader = IntegrationGate.class.getClassLoader();
        try {
            Class<?>[] parameterTypes = new Class<?>[parameterTypeNames.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                // With initialize set to false, no static initializers of the target mod run
                // during the check. One unloadable parameter type makes the result false.
                parameterTypes[i] = Class.forName(parameterTypeNames[i], false, loader);
            }
            // getDeclaredMethod finds methods of any visibility declared by this class itself, but
            // not inherited ones.
            Class.forName(className, false, loader).getDeclaredMethod(methodName, parameterTypes);
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }

    /**
     * Whether the named class can be loaded and is assignable to the given
     * interface; false when the class cannot be loaded.
     */
    public static boolean implementsInterface(String className, Class<?> markerInterface) {
        try {
            // Loaded without initialization, as in hasMethod.
            return markerInterface.isAssignableFrom(
                    Class.forName(className, false, IntegrationGate.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * Returns the names from {@code classNames} that cannot be loaded with the
     * gate's class loader.
     */
    public static List<String> missingClasses(Iterable<String> classNames) {
        List<String> missing = new ArrayList<>();
        ClassLoader loader = IntegrationGate.class.getClassLoader();
        for (String className : classNames) {
            try {
                // Loaded without initialization. Only whether the class resolves matters.
                Class.forName(className, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                missing.add(className);
            }
        }
        // Empty when every class loads. Names keep their input order, and duplicates are kept.
        return missing;
    }
}
