package net.minecraftforge.fml.relauncher;

/** Stand-in for Forge 1.12.2's Side. */
public enum Side {
    CLIENT,
    SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
