package net.minecraft.client.resources;

/** Stand-in for Minecraft 1.12.2's I18n. No language files are loaded, so a key stands for itself, as a missing translation does in the game. */
public class I18n {

    public static String format(String key, Object... parameters) {
        // A bad format throws here; the game returns an error string.
        return String.format(key, parameters);
    }
}
