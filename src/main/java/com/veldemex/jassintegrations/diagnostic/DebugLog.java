package com.veldemex.jassintegrations.diagnostic;

import com.veldemex.jassintegrations.config.Settings;

import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logging for the integrations. Warnings are always shown; routine details
 * require the developer flag {@code debugLogging} in {@link Settings}.
 */
public final class DebugLog {

    private static final Logger LOGGER = LogManager.getLogger("JASS Integrations");

    private DebugLog() {
    }

    /** Logs the state of an integration. */
    public static void status(String integration, String description) {
        LOGGER.info("{}: {}", integration, description);
    }

    /** Logs integration problems; always active. */
    public static void warn(String description) {
        LOGGER.warn(description);
    }

    /** Whether developer detail logging is enabled in the config. */
    public static boolean enabled() {
        // The flag is read from Settings.current() on every call and is never cached here.
        return Settings.current().debugLogging;
    }

    /** Emits a routine detail line, but only when the developer flag is enabled. */
    public static void debug(Supplier<String> description) {
        // The supplier runs only when the flag is on, so building an expensive detail string costs
        // nothing while debug logging is off.
        if (enabled()) {
            LOGGER.info("[debug] {}", description.get());
        }
    }
}
