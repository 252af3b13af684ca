package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

/** Stand-in for Forge 1.12.2's FMLCommonHandler: the side the game runs as. */
public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /**
     * Starts as SERVER until setSide; Forge reports the side it actually runs on.
     */
    private Side side = Side.SERVER;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    /** Host side: set by the start example. */
    public void setSide(Side side) {
        this.side = side;
    }
}
