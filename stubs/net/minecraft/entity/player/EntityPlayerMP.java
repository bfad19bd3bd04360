// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.entity.player;

import net.minecraft.world.World;

/** The server's player. */
public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World world, String name) { super(world, name); }
}
