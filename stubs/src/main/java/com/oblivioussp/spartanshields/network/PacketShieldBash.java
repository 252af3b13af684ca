package com.oblivioussp.spartanshields.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;

/** Stand-in for Spartan Shields' shield bash packet: the server-side handling the bash mixin hooks. */
public class PacketShieldBash {

    protected EnumHand hand;

    /** In Spartan Shields this performs the bash; the stand-in has no world to bash in. */
    public void handleServerSide(PacketShieldBash message, EntityPlayerMP player) { }
}
