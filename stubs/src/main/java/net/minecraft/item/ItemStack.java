package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for Minecraft 1.12.2's ItemStack: an item with an optional tag. */
public final class ItemStack {

    /** The air item (Items.AIR), which the empty stack holds, as in the game. */
    private static final Item AIR = new Item().setRegistryName("minecraft", "air");

    /** The empty stack (EMPTY). */
    public static final ItemStack field_190927_a = new ItemStack(null);

    private final Item item;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this.item = item;
    }

    /** The item; air for the empty stack, never null. */
    public Item func_77973_b() {
        return func_190926_b() ? AIR : item;
    }

    /** Whether the stack is empty. */
    public boolean func_190926_b() {
        // The game also counts zero-size stacks as empty.
        return item == null || item == AIR;
    }

    /** The tag, or null. */
    public NBTTagCompound func_77978_p() {
        return tag;
    }

    /** Sets the tag. */
    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }
}
