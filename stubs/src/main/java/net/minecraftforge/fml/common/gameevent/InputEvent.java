package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's InputEvent: a key or mouse input on the client. */
public class InputEvent extends Event { }
