package com.veldemex.jassintegrations.integration.spartanshields;

import net.minecraft.util.ResourceLocation;

/**
 * Maps Spartan Shields registry names to a shield kind and material. Names that match no known
 * pattern are left unclassified.
 */
final class ShieldClassifier {
    static final String NAMESPACE = "spartanshields";
    static final String BASIC = "basic";
    static final String TOWER = "tower";

    /** A classified shield: its kind and the material taken from its registry name. */
    static final class Shield {
        final String kind;
        final String material;

        Shield(String kind, String material) {
            this.kind = kind;
            this.material = material;
        }
    }

    private ShieldClassifier() { }

    static boolean isShieldName(ResourceLocation id) {
        // Both the namespace and the "shield_" prefix are required. A null id is not a shield.
        return id != null && NAMESPACE.equals(id.func_110624_b()) && id.func_110623_a().startsWith("shield_");
    }

    static Shield classify(ResourceLocation id) {
        return isShieldName(id) ? classify(id.func_110623_a()) : null;
    }

    /** Path-level core, usable without a running registry. */
    static Shield classify(String path) {
        // For example, "shield_tower_iron" gives TOWER "iron", and "shield_basic_iron" gives BASIC
        // "iron".
        if (path.startsWith("shield_tower_")) {
            return shield(TOWER, path.substring("shield_tower_".length()));
        }
        if (path.startsWith("shield_basic_")) {
            return shield(BASIC, path.substring("shield_basic_".length()));
        }
        // Addon shield families count as basic shields.
        for (String family : new String[] {"shield_botania_", "shield_abyssalcraft_", "shield_tc_"}) {
            if (path.startsWith(family)) {
                return shield(BASIC, path.substring(family.length()));
            }
        }
        // Riot shields count as basic, with the material keeping the "riot_" part.
        if (path.startsWith("shield_riot_") && (path.length() > "shield_riot_".length())) {
            return shield(BASIC, path.substring("shield_".length()));
        }
        // The Flux RA shield counts as basic too.
        if (path.equals("shield_flux_ra")) {
            return shield(BASIC, "flux_ra");
        }
        return null;
    }

    private static Shield shield(String kind, String material) {
        // An empty material, e.g. from "shield_tower_", leaves the name unclassified.
        return material.isEmpty() ? null : new Shield(kind, material);
    }
}
