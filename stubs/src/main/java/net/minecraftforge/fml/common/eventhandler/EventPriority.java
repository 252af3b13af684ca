package net.minecraftforge.fml.common.eventhandler;

/** Stand-in for Forge 1.12.2's EventPriority: handlers run from HIGHEST to LOWEST. */
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
