package net.minecraftforge.fml.common.event;

/** Stand-in for Forge 1.12.2's FMLPostInitializationEvent: the last loading stage, after every mod registered. */
public class FMLPostInitializationEvent { }
