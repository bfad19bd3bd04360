package com.yourname.narutoranks.client;

import com.yourname.narutoranks.IProxy;

import net.minecraftforge.common.MinecraftForge;

/**
 * Client-side proxy — registers the HUD renderer.
 * Only ever loaded on the client; safe to reference rendering classes here.
 */
public class ClientProxy implements IProxy {

    @Override
    public void registerClientStuff() {
        // Registered once during init. Registering again would draw the panel twice per frame.
        MinecraftForge.EVENT_BUS.register(new HudRenderer());
    }
}
