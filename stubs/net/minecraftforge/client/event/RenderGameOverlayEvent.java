// Stand-in, not the game's code: only the members the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL, CROSSHAIRS, HOTBAR }

    private final ElementType type;

    public RenderGameOverlayEvent(ElementType type) { this.type = type; }

    public ElementType getType() { return type; }

    /** Fired after the element is drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) { super(type); }
    }
}
