// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {

    public abstract String func_71518_a(ICommandSender sender);

    public int func_82362_a() { return 4; }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                      String[] args, BlockPos pos) {
        return Collections.emptyList();
    }

    /** The online player of that name, ignoring case. */
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender,
                                               String name) throws CommandException {
        // Only plain names are looked up here. The game's version also takes target selectors such
        // as @p and throws its own player-not-found exception.
        for (EntityPlayerMP player : server.players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        throw new CommandException("Player '%s' cannot be found", name);
    }

    public static List<String> func_71530_a(String[] args, String... candidates) {
        return func_175762_a(args, Arrays.asList(candidates));
    }

    /** The candidates that start with the last argument, ignoring case. */
    public static List<String> func_175762_a(String[] args, Collection<?> candidates) {
        String last = args[args.length - 1];
        List<String> matches = new ArrayList<>();
        for (Object candidate : candidates) {
            String s = String.valueOf(candidate);
            if (s.regionMatches(true, 0, last, 0, last.length())) matches.add(s);
        }
        return matches;
    }
}
