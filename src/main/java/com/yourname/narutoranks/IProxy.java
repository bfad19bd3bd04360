package com.yourname.narutoranks;

/**
 * Proxy interface — server loads ServerProxy, client loads ClientProxy.
 * Keeps rendering code out of the server classloader.
 */
public interface IProxy {
    /**
     * Called once from NarutoRanks.init, after both event handlers are registered.
     */
    void registerClientStuff();
}
