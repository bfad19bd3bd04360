// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

/** The server console; the host says where its messages go. */
public abstract class MinecraftServer implements ICommandSender {
    public final List<EntityPlayerMP> players = new ArrayList<>();
    public final Map<String, ICommand> commands = new HashMap<>();

    @Override
    public String func_70005_c_() { return "Server"; }

    @Override
    public boolean func_70003_b(int level, String command) { return true; }

    public String[] func_71213_z() {
        return players.stream().map(EntityPlayerMP::func_70005_c_).toArray(String[]::new);
    }
}
