/*
 * Covers the gate that sets each integration's state, and its reflection probes. decide turns
 * three checks (target installed, enabled in the config, compatible) into a state. The probes load
 * classes by name and answer false for classes, methods or interfaces that are absent, and
 * missingClasses returns the names that cannot be loaded.
 */
package com.veldemex.jassintegrations.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldemex.jassintegrations.LogLines;
import com.veldemex.jassintegrations.config.JassIntegrationsConfig;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.IntegrationGate.State;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class IntegrationGateTest {

    @Test
    public void decideGivesEachState() {
        // Each single failing check gives its own state, and all three passing gives RUNNING.
        assertEquals(State.TARGET_MISSING, IntegrationGate.decide(false, true, true));
        assertEquals(State.OFF_BY_CONFIG, IntegrationGate.decide(true, false, true));
        assertEquals(State.INCOMPATIBLE, IntegrationGate.decide(true, true, false));
        assertEquals(State.RUNNING, IntegrationGate.decide(true, true, true));
    }

    @Test
    public void reflectionChecksTellPresentFromAbsent() {
        assertTrue(IntegrationGate.hasMethod("java.lang.String", "concat", "java.lang.String"));
        // Parameter types must match exactly, so concat(Object) does not count as concat(String).
        assertFalse(IntegrationGate.hasMethod("java.lang.String", "concat", "java.lang.Object"));
        assertFalse(IntegrationGate.hasMethod("java.lang.String", "concat", "no.such.Type"));
        assertFalse(IntegrationGate.hasMethod("no.such.Type", "concat", "java.lang.String"));

        assertTrue(IntegrationGate.implementsInterface("java.util.ArrayList", List.class));
        assertFalse(IntegrationGate.implementsInterface("java.lang.String", List.class));
        assertFalse(IntegrationGate.implementsInterface("no.such.Type", List.class));

        assertEquals(Collections.singletonList("no.such.Type"),
                IntegrationGate.missingClasses(Arrays.asList("java.lang.String", "no.such.Type")));
    }

    @Test
    public void debugLinesOnlyWithDebugLogging() {
        LogLines log = LogLines.capture();
        // The message is passed as a supplier. While debugLogging is off, "quiet" is never logged.
        // Once the flag is set and Settings reloaded, "loud" is logged at INFO with a [debug]
        // prefix.
        DebugLog.debug(() -> "quiet");
        JassIntegrationsConfig.general.debugLogging = true;
        Settings.reload();
        DebugLog.debug(() -> "loud");

        assertEquals(0, log.count("quiet"));
        assertEquals(1, log.count("INFO [debug] loud"));
    }
}
