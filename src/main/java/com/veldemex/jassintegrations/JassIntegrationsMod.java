/*
 * Forge entry point that loads the settings, listens for in-game config edits and starts the
 * integrations. Pre-init reloads the settings before any integration starts, then lets
 * IntegrationGate start them all, and only then lets the sided proxy start the client parts;
 * post-init hands control to IntegrationGate again.
 */
package com.veldemex.jassintegrations;

import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.IntegrationGate;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(
        modid = Tags.MOD_ID,
        name = Tags.MOD_NAME,
        version = Tags.VERSION,
        dependencies = "required-after:jass@[1.0.0,);"
                + "required-after:mixinbooter@[10.7,);"
                + "after:spartanweaponry;"
                + "after:spartanshields;"
                + "after:qualitytools;"
                + "after:quark;"
                + "after:jafs")
public class JassIntegrationsMod {

    /**
     * Forge injects ClientProxy on the client and CommonProxy on a dedicated server; preInit calls
     * it after the integrations start.
     */
    @SidedProxy(
            clientSide = "com.veldemex.jassintegrations.client.ClientProxy",
            serverSide = "com.veldemex.jassintegrations.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        reloadSettings();
        // Registered here so that edits from the config screen reach reloadSettings for the rest
        // of the session.
        MinecraftForge.EVENT_BUS.register(new ConfigListener());
        IntegrationGate.startAll();
        proxy.startClientParts();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        IntegrationGate.postInitAll();
    }

    /**
     * Each warning string that Settings.reload returns is written to the debug log.
     */
    private static void reloadSettings() {
        for (String warning : Settings.reload()) {
            DebugLog.warn(warning);
        }
    }

    /**
     * Syncs the config after in-game edits and reloads the settings, logging any warnings.
     */
    public static final class ConfigListener {

        @SubscribeEvent
        public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
            // Config change events arrive for every mod, so edits to other mods are ignored.
            if (Tags.MOD_ID.equals(event.getModID())) {
                // Synced first, so the reload that follows sees the edited values rather than the
                // previous ones.
                ConfigManager.sync(Tags.MOD_ID, Config.Type.INSTANCE);
                reloadSettings();
            }
        }
    }
}
