// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.client.entity;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

/** The client's own player, a separate entity from the server's. */
public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(WorldClient world, String name) { super(world, name); }
}
