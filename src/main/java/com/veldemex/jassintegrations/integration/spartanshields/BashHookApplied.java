package com.veldemex.jassintegrations.integration.spartanshields;

/**
 * Marker for the Spartan Shields classes the bash mixins were applied to: the server-side
 * {@code PacketShieldBash} and the client-side {@code EventHandlerClient}. The bash charge is only
 * activated when the marker is present. The interface carries no methods on purpose.
 */
public interface BashHookApplied { }
