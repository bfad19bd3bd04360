package com.yourname.narutoranks.server;

import com.yourname.narutoranks.IProxy;

/**
 * Server-side proxy, where client registration does nothing.
 */
public class ServerProxy implements IProxy {
    @Override
    public void registerClientStuff() {
        // server side has no client rendering to register
    }
}
