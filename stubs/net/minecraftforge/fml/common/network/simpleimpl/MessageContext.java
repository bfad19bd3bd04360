// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

public class MessageContext {
}
