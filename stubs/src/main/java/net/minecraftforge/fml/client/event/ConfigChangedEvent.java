package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's ConfigChangedEvent: posted when the config screen closes. */
public class ConfigChangedEvent extends Event {

    private final String modID;

    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public String getModID() {
        return modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {

        public OnConfigChangedEvent(String modID) {
            super(modID);
        }
    }
}
