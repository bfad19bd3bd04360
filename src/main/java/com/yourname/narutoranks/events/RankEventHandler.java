package com.yourname.narutoranks.events;

import com.yourname.narutoranks.NarutoRanks;
import com.yourname.narutoranks.RankManager;
import com.yourname.narutoranks.capability.IRankCapability;
import com.yourname.narutoranks.capability.RankCapability;
import com.yourname.narutoranks.network.RankSyncMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class RankEventHandler {

    // Counters to reduce NBT checks (store by UUID not entity)
    private final Map<UUID, Integer> tickCounters = new HashMap<>();

    /**
     * Ticks for each player and periodically clamps the NBT battle experience to the rank cap.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases, so filtering to END counts each game
        // tick once.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return; // server only
        if (!(event.player instanceof EntityPlayerMP)) return;

        final EntityPlayerMP player = (EntityPlayerMP) event.player;
        final UUID id = player.func_110124_au();

        // Counters are kept per UUID and are never removed, so a player's count carries over
        // between logins.
        int ticks = tickCounters.getOrDefault(id, 0);
        ticks++;
        tickCounters.put(id, ticks);

        // Every 10 ticks re-enforce the rank XP cap
        if (ticks % 10 == 0) {
            enforceCapNBT(player);
        }
    }

    /**
     * Login/respawn: ensure NBT rank XP cap is enforced.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent ev) {
        // Login and respawn enforce the cap at once instead of waiting for the next tenth tick.
        if (!(ev.player instanceof EntityPlayerMP)) return;
        enforceCapNBT((EntityPlayerMP) ev.player);
    }

    /**
     * A respawn replaces the player entity, and Forge copies no capability: hand the rank over.
     */
    @SubscribeEvent
    public void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone ev) {
        IRankCapability from = ev.getOriginal().getCapability(RankCapability.RANK_CAP, null);
        IRankCapability to = ev.getEntityPlayer().getCapability(RankCapability.RANK_CAP, null);
        if (from != null && to != null) to.setRank(from.getRank());
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent ev) {
        if (!(ev.player instanceof EntityPlayerMP)) return;
        enforceCapNBT((EntityPlayerMP) ev.player);
    }

    private void enforceCapNBT(EntityPlayerMP player) {
        IRankCapability cap = player.getCapability(RankCapability.RANK_CAP, null);
        // Without a capability or rank there is no cap to apply.
        if (cap == null || cap.getRank() == null) return;

        // Keep the NBT-based rank XP cap enforced here.
        RankManager.Rank rank = cap.getRank();
        NBTTagCompound tag = player.getEntityData();

        int storedXp = 0;
        if (tag.func_74764_b("battle_experience")) storedXp = tag.func_74762_e("battle_experience");
        else return; // nothing to enforce

        // This only lowers the value: with a cap of 500, a stored 730 becomes 500, and 400 stays
        // unchanged.
        if (storedXp > rank.ninjaXpCap) {
            tag.func_74768_a("battle_experience", rank.ninjaXpCap);
        }
        // Keeps the client's HUD following the XP.
        NarutoRanks.NETWORK.sendTo(new RankSyncMessage(rank, tag.func_74762_e("battle_experience")), player);
    }
}
