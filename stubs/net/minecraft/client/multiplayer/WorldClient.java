// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() { super(true); }
}
