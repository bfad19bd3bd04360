// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.command;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public interface ICommand {
    String func_71517_b();

    boolean func_184882_a(MinecraftServer server, ICommandSender sender);

    void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException;

    List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                               String[] args, BlockPos pos);
}
