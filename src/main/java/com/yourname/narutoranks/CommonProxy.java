/*
 * Provides a registerClientStuff hook that does nothing.
 */
package com.yourname.narutoranks;

public class CommonProxy {

    public void registerClientStuff() {
        // no-op
    }
}
