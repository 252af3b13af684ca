package net.minecraftforge.fml.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Forge 1.12.2's Loader: which mods are installed. */
public class Loader {

    /**
     * Empty until markLoaded, so every mod reads as absent.
     */
    private static final Set<String> LOADED = new HashSet<>();

    public static boolean isModLoaded(String modId) {
        return LOADED.contains(modId);
    }

    /** Host side: the mods Forge found, as the start example names them. */
    public static void markLoaded(String... modIds) {
        LOADED.addAll(Arrays.asList(modIds));
    }
}
