package net.minecraft.entity;

import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/** Stand-in for Minecraft 1.12.2's Entity. As in the game, a new entity posts EntityConstructing. */
public class Entity {

    /** world */
    public World field_70170_p;

    /** ticksExisted */
    public int field_70173_aa;

    public Entity(World world) {
        this.field_70170_p = world;
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    /** The name. */
    public String func_70005_c_() {
        return getClass().getSimpleName();
    }
}
