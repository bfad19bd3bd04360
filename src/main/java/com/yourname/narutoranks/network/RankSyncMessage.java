package com.yourname.narutoranks.network;

import com.yourname.narutoranks.RankManager;
import com.yourname.narutoranks.capability.IRankCapability;
import com.yourname.narutoranks.capability.RankCapability;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server to client: the rank, or none, and the current battle_experience. The client's player is
 * a separate entity, and Forge syncs no capability data, so the HUD reads what this hands over.
 */
public class RankSyncMessage implements IMessage {

    private RankManager.Rank rank;
    private int ninjaXp;

    public RankSyncMessage() { }

    public RankSyncMessage(RankManager.Rank rank, int ninjaXp) {
        this.rank    = rank;
        this.ninjaXp = ninjaXp;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // -1 stands for no rank.
        int ordinal = buf.readInt();
        rank    = ordinal < 0 ? null : RankManager.Rank.values()[ordinal];
        ninjaXp = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(rank != null ? rank.ordinal() : -1);
        buf.writeInt(ninjaXp);
    }

    /**
     * Client side: stores both on the client's own player, on the client thread.
     */
    public static class Handler implements IMessageHandler<RankSyncMessage, IMessage> {
        @Override
        public IMessage onMessage(RankSyncMessage message, MessageContext ctx) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.func_152344_a(() -> {
                // Nothing to update while the client has no player yet.
                if (mc.field_71439_g == null) return;
                IRankCapability cap = mc.field_71439_g.getCapability(RankCapability.RANK_CAP, null);
                if (cap != null) cap.setRank(message.rank);
                mc.field_71439_g.getEntityData().func_74768_a("battle_experience", message.ninjaXp);
            });
            return null;
        }
    }
}
