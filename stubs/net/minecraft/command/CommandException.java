// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... args) {
        super(String.format(message, args));
    }
}
