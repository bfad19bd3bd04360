// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
    /** getUnformattedText: the host prints it. */
    String func_150260_c();
}
