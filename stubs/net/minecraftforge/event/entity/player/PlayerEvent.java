// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) { this.entityPlayer = player; }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    /** Fired when a respawn replaces the player entity; the event's player is the new one. */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;
        private final boolean wasDeath;

        public Clone(EntityPlayer player, EntityPlayer original, boolean wasDeath) {
            super(player);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        public EntityPlayer getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }
}
