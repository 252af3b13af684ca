package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's LivingEntityUseItemEvent: an entity starts or finishes using an item. */
public class LivingEntityUseItemEvent extends Event {

    private final EntityLivingBase entity;
    private final ItemStack item;

    /**
     * Forge's event also carries the use duration, which handlers may change; this stub has none.
     */
    public LivingEntityUseItemEvent(EntityLivingBase entity, ItemStack item) {
        this.entity = entity;
        this.item = item;
    }

    public EntityLivingBase getEntityLiving() {
        return entity;
    }

    public ItemStack getItem() {
        return item;
    }

    public static class Start extends LivingEntityUseItemEvent {

        public Start(EntityLivingBase entity, ItemStack item) {
            super(entity, item);
        }
    }

    public static class Finish extends LivingEntityUseItemEvent {

        public Finish(EntityLivingBase entity, ItemStack item) {
            super(entity, item);
        }
    }
}
