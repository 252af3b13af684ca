package com.veldemex.jafs.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for JAFS's JafsApi: keeps the registered food properties with their appliers. */
public final class JafsApi {

    // Not final: another JAFS jar carries another version.
    public static String API_VERSION = "1.0.0";

    private static final Map<PropertySpec, IPropertyApplier> PROPERTIES = new LinkedHashMap<>();

    private JafsApi() { }

    public static void registerProperty(PropertySpec spec, IPropertyApplier applier) {
        PROPERTIES.put(spec, applier);
    }

    /** JAFS's side: the registered properties, in the order they came. */
    public static Map<PropertySpec, IPropertyApplier> registered() {
        return PROPERTIES;
    }
}
