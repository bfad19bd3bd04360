// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SimpleNetworkWrapper {
    private final Map<Class<?>, IMessageHandler> clientHandlers = new HashMap<>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try {
            if (side == Side.CLIENT) clientHandlers.put(type, handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Encoded and decoded as over the wire, then handled, when the player is the local client's;
     * no other client, nor a dedicated server's, is here to receive it.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        IMessageHandler handler = clientHandlers.get(message.getClass());
        if (handler == null || mc == null || mc.field_71439_g == null
                || !mc.field_71439_g.func_110124_au().equals(player.func_110124_au())) return;
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            handler.onMessage(received, new MessageContext());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
