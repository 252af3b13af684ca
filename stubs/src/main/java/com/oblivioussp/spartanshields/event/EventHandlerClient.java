package com.oblivioussp.spartanshields.event;

import net.minecraftforge.fml.common.gameevent.InputEvent;

/** Stand-in for Spartan Shields' client event handler: the key input that starts a bash, hooked by the swing mixin. */
public class EventHandlerClient {

    /** In Spartan Shields this sends the bash and swings the arm; the stand-in has no player input. */
    public static void onInputEvent(InputEvent event) { }
}
