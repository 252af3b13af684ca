package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge 1.12.2's PlayerInteractEvent: a player uses the item in a hand. */
public class PlayerInteractEvent extends Event {

    private final EntityPlayer player;
    private final EnumHand hand;
    private EnumActionResult cancellationResult = EnumActionResult.PASS;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public EnumHand getHand() {
        return hand;
    }

    public ItemStack getItemStack() {
        return player.func_184586_b(hand);
    }

    public World getWorld() {
        return player.field_70170_p;
    }

    /** What the game answers the click with when the event is cancelled. */
    public EnumActionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(EnumActionResult result) {
        cancellationResult = result;
    }

    /** A right-click with an item in the air. */
    public static class RightClickItem extends PlayerInteractEvent {

        public RightClickItem(EntityPlayer player, EnumHand hand) {
            super(player, hand);
        }
    }
}
