// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityPlayer extends Entity {
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String func_70005_c_() { return name; }

    /** As an offline server gives it: from the name, so the same on server and client. */
    @Override
    public UUID func_110124_au() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
