// Stand-in, not the game's code: only the members the mod calls.
package net.minecraft.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    /** What AttachCapabilitiesEvent attached, by key. */
    public final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private final NBTTagCompound entityData = new NBTTagCompound();
    private final UUID uuid = UUID.randomUUID();

    public Entity(World world) {
        this.field_70170_p = world;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public UUID func_110124_au() { return uuid; }

    public NBTTagCompound getEntityData() { return entityData; }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return getCapability(capability, facing) != null;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, facing)) return provider.getCapability(capability, facing);
        }
        return null;
    }

    /**
     * Gives the class's simple name in this stub; the game's version gives the custom name or the
     * translated entity name.
     */
    @Override
    public String func_70005_c_() { return getClass().getSimpleName(); }

    @Override
    public void func_145747_a(ITextComponent component) { }

    @Override
    public boolean func_70003_b(int level, String command) { return false; }
}
