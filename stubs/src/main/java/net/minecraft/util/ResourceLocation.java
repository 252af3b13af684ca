package net.minecraft.util;

/** Stand-in for Minecraft 1.12.2's ResourceLocation: a "namespace:path" name. */
public class ResourceLocation {

    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, which lowercases namespace and path, this stub keeps their case.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** The namespace. */
    public String func_110624_b() {
        return namespace;
    }

    /** The path. */
    public String func_110623_a() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
