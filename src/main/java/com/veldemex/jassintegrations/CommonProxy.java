/*
 * Server proxy whose client start hook does nothing on dedicated servers.
 */
package com.veldemex.jassintegrations;

public class CommonProxy {

    public void startClientParts() {}
}
