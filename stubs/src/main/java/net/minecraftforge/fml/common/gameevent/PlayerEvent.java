package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's gameevent.PlayerEvent. */
public class PlayerEvent extends Event {

    public final EntityPlayer player;

    public PlayerEvent(EntityPlayer player) {
        this.player = player;
    }

    /** Posted when a player leaves the server. */
    public static class PlayerLoggedOutEvent extends PlayerEvent {

        public PlayerLoggedOutEvent(EntityPlayer player) {
            super(player);
        }
    }
}
