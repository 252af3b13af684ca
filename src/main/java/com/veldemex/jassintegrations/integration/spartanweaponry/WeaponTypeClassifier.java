package com.veldemex.jassintegrations.integration.spartanweaponry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

// maps Spartan Weaponry item classes to weapon type names
final class WeaponTypeClassifier {
    /**
     * The trailing dot is there so that put can append the simple class name directly.
     */
    private static final String ITEM_PACKAGE = "com.oblivioussp.spartanweaponry.item.";

    // base classes keyed by class name, subclasses resolve to their base class
    // the Settings weaponTypes table is keyed by these exact strings
    static final Map<String, String> SPARTAN_CLASS_TYPES;
    static final WeaponTypeClassifier SPARTAN;

    private static void put(Map<String, String> types, String simpleName, String type) {
        types.put(ITEM_PACKAGE + simpleName, type);
    }

    static {
        // A LinkedHashMap, so iteration over the table follows this listing order.
        Map<String, String> types = new LinkedHashMap<>();
        put(types, "ItemDagger", "dagger");
        put(types, "ItemParryingDagger", "parrying_dagger");
        put(types, "ItemCaestus", "caestus");
        put(types, "ItemThrowingKnife", "throwing_knife");
        put(types, "ItemBoomerang", "boomerang");
        put(types, "ItemRapier", "rapier");
        put(types, "ItemSaber", "saber");
        put(types, "ItemThrowingAxe", "throwing_axe");
        put(types, "ItemLongsword", "longsword");
        put(types, "ItemKatana", "katana");
        put(types, "ItemSpear", "spear");
        put(types, "ItemJavelin", "javelin");
        put(types, "ItemQuarterstaff", "quarterstaff");
        put(types, "ItemMace", "mace");
        put(types, "ItemClub", "club");
        put(types, "ItemHammer", "hammer");
        put(types, "ItemBattleaxe", "battleaxe");
        put(types, "ItemGlaive", "glaive");
        put(types, "ItemHalberd", "halberd");
        put(types, "ItemPike", "pike");
        put(types, "ItemLance", "lance");
        put(types, "ItemScythe", "scythe");
        put(types, "ItemGreatsword", "greatsword");
        put(types, "ItemWarhammer", "warhammer");
        put(types, "ItemLongbow", "longbow");
        put(types, "ItemCrossbow", "crossbow");
        // The type strings have to match the Settings weaponTypes keys exactly, or lookups for
        // that type find no values.
        SPARTAN_CLASS_TYPES = Collections.unmodifiableMap(types);
        // This has to come after the map is filled. NONE is a compile-time constant, so its later
        // declaration doesn't matter here.
        SPARTAN = new WeaponTypeClassifier(SPARTAN_CLASS_TYPES);
    }

    // empty string marks a classified "not mapped" class
    private static final String NONE = "";

    private final Map<String, String> classTypes;
    /**
     * Holds one entry for each distinct item class ever classified, whether it is mapped or not.
     */
    private final ConcurrentMap<Class<?>, String> cache = new ConcurrentHashMap<>();

    WeaponTypeClassifier(Map<String, String> classTypes) {
        this.classTypes = classTypes;
    }

    // null = item is not a mapped weapon type
    String classify(Class<?> itemClass) {
        // A plain get first keeps the common hit path away from computeIfAbsent.
        String type = cache.get(itemClass);
        if (type == null) {
            type = cache.computeIfAbsent(itemClass, this::nearestMappedType);
        }
        // The cached sentinel is turned back into null for callers.
        return type.isEmpty() ? null : type;
    }

    // walks the superclass chain, the closest mapped class wins
    private String nearestMappedType(Class<?> itemClass) {
        // The walk starts at the class itself, so a mapped class beats its mapped parents.
        // Interfaces are never looked at.
        for (Class<?> c = itemClass; c != null; c = c.getSuperclass()) {
            // Matched on the full name, so a class with the same simple name in another package is
            // never mapped.
            String type = classTypes.get(c.getName());
            if (type != null) {
                return type;
            }
        }
        // sentinel instead of null, the cache cannot hold null values
        return NONE;
    }
}
