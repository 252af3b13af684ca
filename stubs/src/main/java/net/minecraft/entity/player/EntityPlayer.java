package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.CooldownTracker;
import net.minecraft.world.World;

/** Stand-in for Minecraft 1.12.2's EntityPlayer: a named player with an offline-mode UUID. */
public class EntityPlayer extends EntityLivingBase {

    private final String name;
    private final CooldownTracker cooldowns = new CooldownTracker();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    /** The unique id, as offline mode makes it from the name. */
    public UUID func_110124_au() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** The cooldown tracker. */
    public CooldownTracker func_184811_cZ() {
        return cooldowns;
    }
}
