/*
 * Forge entry point that wires the rank feature into the mod's load stages. Pre-init registers the
 * rank capability and opens a network channel whose one message, RankSyncMessage, is handled on
 * the client. Init registers the rank event handler, subscribes this instance so players receive
 * the capability, and runs the side proxy's client hook. Server start adds the /setrank and
 * /checkrank commands. The order matters: the capability must be registered before any player is
 * built, because the provider attached to each player reads RANK_CAP when it is constructed.
 */
package com.yourname.narutoranks;

import com.yourname.narutoranks.capability.RankCapability;
import com.yourname.narutoranks.capability.RankCapabilityProvider;
import com.yourname.narutoranks.commands.CommandCheckRank;
import com.yourname.narutoranks.commands.CommandSetRank;
import com.yourname.narutoranks.events.RankEventHandler;
import com.yourname.narutoranks.network.RankSyncMessage;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

@Mod(
    modid = NarutoRanks.MODID,
    name = "Naruto Ranks Addon",
    version = "1.0.0",
    dependencies = "required-after:narutomod",
    acceptedMinecraftVersions = "[1.12.2]"
)
public class NarutoRanks {

    public static final String MODID = "narutoranks";

    @Mod.Instance
    public static NarutoRanks instance;

    // Proxy routes to the correct side automatically
    @SidedProxy(
        clientSide = "com.yourname.narutoranks.client.ClientProxy",
        serverSide = "com.yourname.narutoranks.server.ServerProxy"
    )
    public static IProxy proxy;

    /**
     * Hands the rank and NinjaXP to the client: Forge sends no capability data on its own.
     */
    public static SimpleNetworkWrapper NETWORK;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // RANK_CAP stays null until this registration lets Forge inject it, and
        // RankCapabilityProvider dereferences it as soon as it is constructed, so this has to run
        // before any player entity exists.
        RankCapability.register();
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        // Discriminator 0 identifies RankSyncMessage on this channel, and Side.CLIENT makes the
        // handler run on the receiving client, so this message only flows from server to client;
        // any further message type needs its own discriminator.
        NETWORK.registerMessage(RankSyncMessage.Handler.class, RankSyncMessage.class, 0, Side.CLIENT);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new RankEventHandler());
        // Subscribing this instance is what routes AttachCapabilitiesEvent to onAttachCapabilities
        // below; without it no player would carry the rank capability.
        MinecraftForge.EVENT_BUS.register(this);
        // Registers HudRenderer on client
        proxy.registerClientStuff();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Commands are registered per server start, so they exist only on the server side,
        // integrated or dedicated.
        event.registerServerCommand(new CommandSetRank());
        event.registerServerCommand(new CommandCheckRank());
    }

    /**
     * Gives every player entity, on both sides, its own provider under the key narutoranks:rank,
     * and leaves other entities alone; Forge saves the serialized capability under this key, so
     * changing it would orphan saved ranks.
     */
    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof EntityPlayer) {
            event.addCapability(
                new ResourceLocation(MODID, "rank"),
                new RankCapabilityProvider()
            );
        }
    }
}
