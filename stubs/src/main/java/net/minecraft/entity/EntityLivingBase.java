package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/** Stand-in for Minecraft 1.12.2's EntityLivingBase: attributes, held items and the item in use. */
public class EntityLivingBase extends Entity {

    // Made on first use, as in the game: EntityConstructing comes before the subclass's fields are set.
    private AbstractAttributeMap attributes;
    private Map<EnumHand, ItemStack> held;
    private EnumHand activeHand;

    public EntityLivingBase(World world) {
        super(world);
    }

    /** The attribute map. */
    public AbstractAttributeMap func_110140_aT() {
        if (attributes == null) {
            attributes = new AbstractAttributeMap();
        }
        return attributes;
    }

    /** The item held in the hand, or the empty stack. */
    public ItemStack func_184586_b(EnumHand hand) {
        return held == null ? ItemStack.field_190927_a : held.getOrDefault(hand, ItemStack.field_190927_a);
    }

    /** Host side: puts the stack in the hand. */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (held == null) {
            held = new EnumMap<>(EnumHand.class);
        }
        held.put(hand, stack);
    }

    /** Host side: starts using the held item, unless LivingEntityUseItemEvent.Start is cancelled. */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()
                && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack))) {
            activeHand = hand;
        }
    }

    /** Whether a hand is in use. */
    public boolean func_184587_cr() {
        return activeHand != null;
    }

    /** The stack in use, or the empty stack. */
    public ItemStack func_184607_cu() {
        return activeHand == null ? ItemStack.field_190927_a : func_184586_b(activeHand);
    }

    /** The hand in use. */
    public EnumHand func_184600_cs() {
        return activeHand;
    }

    /** Stops using the item. */
    public void func_184602_cy() {
        activeHand = null;
    }

    /** Whether the item in use is blocking. */
    public boolean func_184585_cz() {
        ItemStack stack = func_184607_cu();
        // Unlike the game, blocking starts at once, with no five-tick delay, and follows isShield,
        // not the use action.
        return !stack.func_190926_b() && stack.func_77973_b().isShield(stack, this);
    }
}
