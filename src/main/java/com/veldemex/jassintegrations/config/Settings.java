/*
 * Parses the config into an immutable Settings snapshot held in one volatile static field that
 * callers reach through current(). The reload method copies every option from
 * JassIntegrationsConfig into a Raw, and fromConfig runs the three list-tables through ValueLines
 * on top of the shipped default maps, checks the two doubles, and wraps each map unmodifiable.
 * Static fields initialize in text order, so the line parsers must precede the default maps and
 * both must precede current. Lookups such as shield() join the material table and the tier table
 * through a key like tier_3_tower.
 */
package com.veldemex.jassintegrations.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed, validated snapshot of the config, rebuilt wholesale on every reload. Mutators read
 * one snapshot, so a reload can never hand a lookup half of an old value and half of a new one.
 *
 * <p>Every parsed line replaces the shipped default of its name; names without a line keep their
 * default. Every malformed or invalid line is reported once and ignored.
 */
public final class Settings {
    /**
     * The true flag lets a field be empty, which becomes NaN, so a WeaponValues field can be NaN;
     * the three rules make exactly three fields per line.
     */
    private static final ValueLines WEAPON_TYPE_LINES = new ValueLines(
            "spartan_weaponry.weapon_types",
            "type=swing_cost,held_weight,draw_per_second",
            true,
            ValueLines.ZERO_OR_MORE,
            ValueLines.ZERO_OR_MORE,
            ValueLines.ZERO_OR_MORE);

    /**
     * Empty fields are refused here, and the middle two fields must lie from 0 to 1.
     */
    private static final ValueLines SHIELD_TIER_LINES = new ValueLines(
            "spartan_shields.shield_tiers",
            "tier_<n>_<basic|tower>=stability,melee_block,projectile_block,held_weight",
            false,
            ValueLines.ZERO_OR_MORE, ValueLines.SHARE, ValueLines.SHARE, ValueLines.ZERO_OR_MORE);

    /**
     * Accepts only whole numbers in range: 3 passes, while 2.5 fails because rint(2.5) is 2.0, and
     * 0 or 6 fail the bounds.
     */
    private static final ValueLines SHIELD_MATERIAL_LINES = new ValueLines(
            "spartan_shields.shield_materials",
            "material=tier",
            false,
            v -> v == Math.rint(v) && v >= 1 && v <= BalanceDefaults.SHIELD_TIER_COUNT ? null : "must be a whole tier number from 1 to 5");

    /**
     * Parsed once at class load with no name check; their key sets then become the only names the
     * user lines may use.
     */
    private static final Map<String, double[]> DEFAULT_WEAPON_TYPES =
            defaults(WEAPON_TYPE_LINES, BalanceDefaults.WEAPON_TYPES);
    private static final Map<String, double[]> DEFAULT_SHIELD_TIERS =
            defaults(SHIELD_TIER_LINES, BalanceDefaults.SHIELD_TIERS);
    private static final Map<String, double[]> DEFAULT_SHIELD_MATERIALS =
            defaults(SHIELD_MATERIAL_LINES, BalanceDefaults.SHIELD_MATERIALS);

    /**
     * Built from a fresh Raw, so the first snapshot holds the shipped tables; the warnings list is
     * dropped, as defaults() has already rejected any faulty shipped line. Volatile makes a
     * reload's new snapshot visible to all threads.
     */
    private static volatile Settings current = fromConfig(new Raw(), new ArrayList<>());

    public final boolean debugLogging;
    public final boolean spartanWeaponryEnabled;
    public final boolean spartanShieldsEnabled;
    public final boolean qualityToolsEnabled;
    public final boolean quarkRowEnabled;
    public final boolean jafsEnabled;

    private final Map<String, WeaponValues> weaponTypes;
    private final Map<String, ShieldValues> shieldTiers;
    /**
     * Values come from a double cast to int, which is exact because the material rule admits only
     * whole numbers.
     */
    private final Map<String, Integer> materialTiers;
    public final double shieldBashCost;
    public final double crossbowLoadingDrain;

    /** The option values as the config holds them, before parsing. */
    static final class Raw {
        boolean debugLogging = false;
        boolean spartanWeaponryEnabled = true;
        String[] weaponTypes = BalanceDefaults.WEAPON_TYPES;
        boolean spartanShieldsEnabled = true;
        String[] shieldTiers = BalanceDefaults.SHIELD_TIERS;
        String[] shieldMaterials = BalanceDefaults.SHIELD_MATERIALS;
        double shieldBashCost = BalanceDefaults.SHIELD_BASH_COST;
        double crossbowLoadingDrain = BalanceDefaults.CROSSBOW_LOADING_DRAIN;
        boolean qualityToolsEnabled = true;
        boolean quarkRowEnabled = true;
        boolean jafsEnabled = true;
    }

    private Settings(
            Raw raw,
            Map<String, WeaponValues> weaponTypes,
            Map<String, ShieldValues> shieldTiers,
            Map<String, Integer> materialTiers,
            double shieldBashCost,
            double crossbowLoadingDrain) {
        this.debugLogging = raw.debugLogging;
        this.spartanWeaponryEnabled = raw.spartanWeaponryEnabled;
        this.spartanShieldsEnabled = raw.spartanShieldsEnabled;
        this.qualityToolsEnabled = raw.qualityToolsEnabled;
        this.quarkRowEnabled = raw.quarkRowEnabled;
        this.jafsEnabled = raw.jafsEnabled;
        this.weaponTypes = weaponTypes;
        this.shieldTiers = shieldTiers;
        this.materialTiers = materialTiers;
        this.shieldBashCost = shieldBashCost;
        this.crossbowLoadingDrain = crossbowLoadingDrain;
    }

    /**
     * A caller should keep the returned snapshot for all of one lookup so a reload in between
     * cannot mix two snapshots.
     */
    public static Settings current() {
        return current;
    }

    /** Re-reads the config into a fresh snapshot and returns the warnings found while parsing. */
    public static List<String> reload() {
        // The options are gathered first and the snapshot is published only after parsing
        // finishes.
        Raw raw = new Raw();
        raw.debugLogging = JassIntegrationsConfig.general.debugLogging;
        raw.spartanWeaponryEnabled = JassIntegrationsConfig.spartanWeaponry.enabled;
        raw.weaponTypes = JassIntegrationsConfig.spartanWeaponry.weaponTypes;
        raw.spartanShieldsEnabled = JassIntegrationsConfig.spartanShields.enabled;
        raw.shieldTiers = JassIntegrationsConfig.spartanShields.shieldTiers;
        raw.shieldMaterials = JassIntegrationsConfig.spartanShields.shieldMaterials;
        raw.shieldBashCost = JassIntegrationsConfig.spartanShields.bashCost;
        raw.crossbowLoadingDrain = JassIntegrationsConfig.crossbow.loadingDrain;
        raw.qualityToolsEnabled = JassIntegrationsConfig.qualityTools.enabled;
        raw.quarkRowEnabled = JassIntegrationsConfig.quark.quarkRow;
        raw.jafsEnabled = JassIntegrationsConfig.jafs.enabled;
        List<String> warnings = new ArrayList<>();
        // One assignment swaps the whole snapshot, so readers see either the old one or the new
        // one.
        current = fromConfig(raw, warnings);
        return warnings;
    }

    static Settings fromConfig(Raw raw, List<String> warnings) {
        Map<String, WeaponValues> weaponTypes = new LinkedHashMap<>();
        // Every key comes from the default map, so iteration keeps the BalanceDefaults order, and
        // an empty field reaches WeaponValues as NaN.
        WEAPON_TYPE_LINES
                .parse(raw.weaponTypes, DEFAULT_WEAPON_TYPES, warnings)
                .forEach((type, v) -> weaponTypes.put(type, new WeaponValues(v[0], v[1], v[2])));

        Map<String, ShieldValues> shieldTiers = new LinkedHashMap<>();
        SHIELD_TIER_LINES
                .parse(raw.shieldTiers, DEFAULT_SHIELD_TIERS, warnings)
                .forEach((tier, v) -> shieldTiers.put(tier, new ShieldValues(v[0], v[1], v[2], v[3])));

        Map<String, Integer> materialTiers = new LinkedHashMap<>();
        SHIELD_MATERIAL_LINES
                .parse(raw.shieldMaterials, DEFAULT_SHIELD_MATERIALS, warnings)
                .forEach((material, v) -> materialTiers.put(material, (int) v[0]));

        // A NaN, infinite or negative cost is rejected with a warning and the shipped default is kept.
        double bashCost = zeroOrMore("spartan_shields.bash_cost", raw.shieldBashCost, BalanceDefaults.SHIELD_BASH_COST, warnings);
        // For example, a drain of -1 adds a warning naming -1.0 and returns the shipped 10.0.
        double loadingDrain = zeroOrMore("crossbow.loading_drain", raw.crossbowLoadingDrain,
                BalanceDefaults.CROSSBOW_LOADING_DRAIN, warnings);

        return new Settings(
                raw,
                Collections.unmodifiableMap(weaponTypes),
                Collections.unmodifiableMap(shieldTiers),
                Collections.unmodifiableMap(materialTiers),
                bashCost,
                loadingDrain);
    }

    private static double zeroOrMore(String option, double value, double fallback, List<String> warnings) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value < 0) {
            warnings.add(option + " " + value + " ignored (must be 0 or more); the default is kept");
            return fallback;
        }
        return value;
    }

    /**
     * The null default map skips the name check, yet duplicate names and bad fields still produce
     * warnings.
     */
    private static Map<String, double[]> defaults(ValueLines parser, String[] lines) {
        List<String> warnings = new ArrayList<>();
        Map<String, double[]> parsed = parser.parse(lines, null, warnings);
        if (!warnings.isEmpty()) {
            // Only reachable through an invalid line in BalanceDefaults.
            throw new IllegalStateException("Shipped defaults are invalid: " + warnings);
        }
        return Collections.unmodifiableMap(parsed);
    }

    /**
     * Returns null for a type name that is not in the shipped table.
     */
    public WeaponValues weaponType(String type) {
        return weaponTypes.get(type);
    }

    /**
     * With shipped values, kind "tower" and material "iron" give tier 3, key tier_3_tower and
     * ShieldValues(80, 1.0, 1.0, 8); an unknown material or an unknown kind gives null.
     */
    public ShieldValues shield(String kind, String material) {
        String tier = shieldTierKey(kind, material);
        return tier == null ? null : shieldTiers.get(tier);
    }

    public String shieldTierKey(String kind, String material) {
        Integer tier = materialTiers.get(material);
        return tier == null ? null : "tier_" + tier + "_" + kind;
    }

    /**
     * Built from the shipped table, not the snapshot, so the names stay the same across reloads;
     * each call returns a new list the caller may change.
     */
    public static List<String> weaponTypeKeys() {
        return new ArrayList<>(DEFAULT_WEAPON_TYPES.keySet());
    }

    public static List<String> shieldMaterialKeys() {
        return new ArrayList<>(DEFAULT_SHIELD_MATERIALS.keySet());
    }

    /**
     * Takes the option name without its section prefix and throws for any other name.
     */
    static Map<String, double[]> shippedDefaults(String option) {
        switch (option) {
            case "weapon_types":
                return DEFAULT_WEAPON_TYPES;
            case "shield_tiers":
                return DEFAULT_SHIELD_TIERS;
            case "shield_materials":
                return DEFAULT_SHIELD_MATERIALS;
            default:
                throw new IllegalArgumentException(option);
        }
    }
}
