package net.minecraftforge.common.config;

/**
 * Stand-in for Forge 1.12.2's ConfigManager. Here there is no config file: the @Config class's
 * fields are the config, set directly where the game's config screen would set them.
 */
public class ConfigManager {

    /** Writes the config screen's values into the fields; here they are there already. */
    public static void sync(String modId, Config.Type type) { }
}
