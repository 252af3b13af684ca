/*
 * Registers four JAFS stamina properties and connects them to JASS. compatibilityProblems probes
 * the JAFS API reflectively, so it touches no JAFS type directly. start builds each property's
 * spec and registers it with JAFS together with a per-property callback from one shared
 * JafsStaminaApplier, then registers a JASS provider that reads that same applier. The applier
 * also goes on the Forge event bus, so a player's sums are dropped on logout.
 */
package com.veldemex.jassintegrations.integration.jafs;

import com.veldemex.jafs.api.JafsApi;
import com.veldemex.jafs.api.PropertyOperation;
import com.veldemex.jafs.api.PropertySpec;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.integration.IntegrationGate;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonus;

import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

/**
 * Feeds JAFS's stamina properties into JASS. Each property is registered with
 * JAFS together with an applier that collects the per-player sums; a contextual
 * provider hands those sums to JASS.
 */
public final class JafsIntegration implements IntegrationGate.Integration {

    /** Display color of all stamina properties. */
    static final String COLOR = "yellow";

    static final ResourceLocation PROVIDER_ID =
            new ResourceLocation("jassintegrations", "jafs");

    /** Prefix of the supported JAFS API versions. */
    static final String SUPPORTED_API_MAJOR = "1.";

    @Override
    public List<String> compatibilityProblems() {
        // Checked first because start calls exactly this overload; if it is missing, that alone is
        // reported and the version is never read.
        if (!IntegrationGate.hasMethod(
                "com.veldemex.jafs.api.JafsApi", "registerProperty",
                "com.veldemex.jafs.api.PropertySpec", "com.veldemex.jafs.api.IPropertyApplier")) {
            return Collections.singletonList("JafsApi.registerProperty(PropertySpec, IPropertyApplier) not found");
        }
        String version = apiVersion();
        // Only a major-version prefix counts: "1.4" passes and "2.0" fails. A null version (field
        // absent or not a String) fails too, giving "JAFS API version null (supported: 1.x)".
        if (version != null && version.startsWith(SUPPORTED_API_MAJOR)) {
            return Collections.emptyList();
        }
        return Collections.singletonList(
                "JAFS API version " + version + " (supported: " + SUPPORTED_API_MAJOR + "x)");
    }

    /** The API version the JAFS jar on the classpath reports, or null when it
     *  does not define one or it cannot be read. */
    static String apiVersion() {
        try {
            // API_VERSION is read as a static field, hence get(null); a field of any non-String
            // type is treated like an absent one.
            Object value = Class.forName("com.veldemex.jafs.api.JafsApi")
                    .getField("API_VERSION").get(null);
            return value instanceof String ? (String) value : null;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }

    /** The four stats: name, display unit, and the flat/percent operations with
     *  their declared ranges, plus the stamina bonuses they feed. */
    enum Property {

        /**
         * Each constant pairs a flat operation and, where given, a percent operation with the
         * StaminaBonus each one feeds; the applier uses these bonuses to place the JAFS sums.
         */
        MAX_STAMINA("max_stamina", "", StaminaBonus.MAX_STAMINA_FLAT, -1000.0, 1000.0,
                StaminaBonus.MAX_STAMINA_PERCENT, -100.0, 1000.0),

        STAMINA_REGENERATION("stamina_regeneration", "/s",
                StaminaBonus.REGENERATION_FLAT, -1000.0, 1000.0,
                StaminaBonus.REGENERATION_PERCENT, -100.0, 1000.0),

        REGENERATION_DELAY_REDUCTION("regeneration_delay_reduction", "s",
                StaminaBonus.DELAY_REDUCTION_FLAT, -60.0, 60.0,
                StaminaBonus.DELAY_REDUCTION_PERCENT, -100.0, 100.0),

        /**
         * Built with the five-argument constructor, so percent is null and its spec declares only
         * a FLAT operation.
         */
        STAMINA_EFFICIENCY("stamina_efficiency", "",
                StaminaBonus.STAMINA_EFFICIENCY, -1000.0, 1000.0);

        final String path;
        final String unit;
        final StaminaBonus flat;
        final double flatMin;
        final double flatMax;
        final StaminaBonus percent;
        final double percentMin;
        final double percentMax;

        Property(String path, String unit, StaminaBonus flat, double flatMin, double flatMax) {
            this(path, unit, flat, flatMin, flatMax, null, 0, 0);
        }

        Property(String path, String unit, StaminaBonus flat, double flatMin, double flatMax,
                 StaminaBonus percent, double percentMin, double percentMax) {
            this.path = path;
            this.unit = unit;
            this.flat = flat;
            this.flatMin = flatMin;
            this.flatMax = flatMax;
            this.percent = percent;
            this.percentMin = percentMin;
            this.percentMax = percentMax;
        }

        /**
         * Namespaced under this mod, e.g. MAX_STAMINA gives "jassintegrations:max_stamina".
         */
        String id() {
            return "jassintegrations:" + path;
        }

        PropertySpec spec() {
            PropertySpec.Builder builder = PropertySpec.builder(id())
                    .unit(unit)
                    .color(COLOR)
                    .operation(PropertyOperation.FLAT, flatMin, flatMax);
            if (percent != null) {
                builder.operation(PropertyOperation.PERCENT, percentMin, percentMax);
            }
            return builder.build();
        }
    }

    @Override
    public void start() {

        // One applier serves all four properties, so their sums land in one StaminaBonusTotals per
        // player, which the provider reads as a whole.
        JafsStaminaApplier applier = new JafsStaminaApplier();

        for (Property property : Property.values()) {
            JafsApi.registerProperty(property.spec(), applier.forProperty(property));
        }

        JassApi.registerContextualProvider(PROVIDER_ID, new JafsStaminaProvider(applier));

        // Registered for its logout handler, which removes the player's sums.
        MinecraftForge.EVENT_BUS.register(applier);
    }
}
