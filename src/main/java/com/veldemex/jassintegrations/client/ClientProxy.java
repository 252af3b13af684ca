/*
 * Client proxy that starts the client-side integration parts, which the server proxy skips.
 */
package com.veldemex.jassintegrations.client;

import com.veldemex.jassintegrations.CommonProxy;
import com.veldemex.jassintegrations.integration.IntegrationGate;

public class ClientProxy extends CommonProxy {

    @Override
    public void startClientParts() {
        IntegrationGate.startClientParts();
    }
}
