package com.veldemex.jassintegrations.config;

/**
 * The shipped defaults for the composite balance options, kept here (not in the annotated config
 * class) so a reader sees each whole table at once. {@link Settings} derives its defaults from
 * these same strings.
 */
public final class BalanceDefaults {
    /**
     * Holds constants only. Settings parses every line here when its class loads and throws
     * IllegalStateException on any warning, so a broken edit fails startup instead of being
     * ignored. These names are also the only names a config line may use, so adding a weapon type,
     * tier or material here is what makes it accepted there. Only WEAPON_TYPES may leave fields
     * empty: "rapier=8,2," gives no draw value.
     */
    private BalanceDefaults() {}

    // Spartan Weaponry: type=swing_cost,held_weight,draw_per_second.
    public static final String[] WEAPON_TYPES = {
        "dagger=6,1,6",
        "parrying_dagger=6,1,",
        "caestus=5,1,",
        "throwing_knife=6,1,6",
        "boomerang=6,1,6",
        "rapier=8,2,",
        "saber=8,2,",
        "throwing_axe=8,2,8",
        "longsword=12,3,",
        "katana=12,3,",
        "spear=10,3,",
        "javelin=10,3,8",
        "quarterstaff=10,3,",
        "mace=14,4,",
        "club=14,4,",
        "hammer=14,4,",
        "battleaxe=16,5,",
        "glaive=16,5,",
        "halberd=16,5,",
        "pike=16,5,",
        "lance=16,5,",
        "scythe=16,5,",
        "greatsword=18,6,",
        "warhammer=18,6,",
        "longbow=,3,10",
        "crossbow=,4,3"
    };

    // Stamina cost of one shield bash, paid whether or not the bash hits.
    public static final double SHIELD_BASH_COST = 8.0;

    // Stamina drained per second while loading a Spartan Weaponry crossbow.
    public static final double CROSSBOW_LOADING_DRAIN = 10.0;

    // Spartan Shields shape, used by the shipped defaults below.
    public static final int SHIELD_TIER_COUNT = 5;

    // tier_<n>_<basic|tower>=stability,melee_block,projectile_block,held_weight. Block values are
    // shares: 1.0 blocks the whole hit, 0.25 a quarter of it.
    public static final String[] SHIELD_TIERS = {
        "tier_1_basic=30,1.0,1.0,4",
        "tier_2_basic=40,1.0,1.0,4",
        "tier_3_basic=50,1.0,1.0,4",
        "tier_4_basic=60,1.0,1.0,5",
        "tier_5_basic=70,1.0,1.0,5",
        "tier_1_tower=60,1.0,1.0,8",
        "tier_2_tower=70,1.0,1.0,8",
        "tier_3_tower=80,1.0,1.0,8",
        "tier_4_tower=90,1.0,1.0,8",
        "tier_5_tower=100,1.0,1.0,8"
    };

    // material=tier for each shield material.
    public static final String[] SHIELD_MATERIALS = {
        // tier 1
        "wood=1",
        // tier 2
        "stone=2", "gold=2", "copper=2", "tin=2", "lead=2",
        // tier 3
        "iron=3", "bronze=3", "silver=3", "nickel=3", "invar=3", "constantan=3", "darkstone=3",
        // tier 4
        "steel=4", "electrum=4", "platinum=4", "obsidian=4", "manasteel=4", "thaumium=4",
        "abyssalnite=4", "soulforged_steel=4", "riot_enderio=4", "riot_rftools=4", "flux_ra=4",
        // tier 5
        "diamond=5", "terrasteel=5", "elementium=5", "enderium=5", "signalum=5", "lumium=5",
        "void=5", "coralium=5", "dreadium=5", "ethaxium=5"
    };
}
