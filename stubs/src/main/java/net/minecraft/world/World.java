package net.minecraft.world;

/** Stand-in for Minecraft 1.12.2's World: its side and its clock. */
public class World {

    /** isRemote: true for the client's world. */
    public final boolean field_72995_K;

    /** Host side: the ticks this world has run. */
    public long totalTime;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    /** The total world time in ticks. */
    public long func_82737_E() {
        return totalTime;
    }
}
