package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.12.2's NBTTagCompound: boolean entries only. */
public class NBTTagCompound {

    private final Map<String, Boolean> booleans = new HashMap<>();

    /** getBoolean: false when absent. */
    public boolean func_74767_n(String key) {
        return Boolean.TRUE.equals(booleans.get(key));
    }

    /** setBoolean. */
    public void func_74757_a(String key, boolean value) {
        booleans.put(key, value);
    }
}
