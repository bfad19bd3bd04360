// The example's host, standing in for Forge and the game: it does their part for the mod, no more.
package host;

import java.awt.image.DataBufferInt;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Loads the mod from its annotations, as Forge does, and runs a server: with a client beside it,
 * or alone when started with --server. Then reads one action a line from standard input:
 * join NAME, leave NAME, nbt NAME PATH VALUE, tick [N], respawn NAME, op NAME,
 * /COMMAND ARGS (as the console), NAME: /COMMAND ARGS (as that player), tab LINE, hud FILE.
 */
public class ExampleHost {
    /**
     * Collects the text of the current action; line() empties it first and returns it, so each
     * reply holds only that action's messages.
     */
    private final StringBuilder out = new StringBuilder();
    /**
     * Names given by "op", stored lowercased, so operator status ignores case when the player
     * sender override checks it.
     */
    private final Set<String> ops = new HashSet<>();
    /** What each player's last leave saved: its entity data and each capability, by key. */
    private final Map<String, NBTTagCompound> saved = new HashMap<>();
    /**
     * Shared by every server player this host builds, on join and on respawn.
     */
    private final World world = new World(false);
    /** The client, or null on a dedicated server. */
    public final Minecraft mc;
    /**
     * The console sender: "/" lines and tab completions run as this object, and whatever it is
     * sent is printed as a plain reply line.
     */
    public final MinecraftServer server = new MinecraftServer() {
        @Override
        public void func_145747_a(ITextComponent message) { say(message.func_150260_c()); }
    };

    public ExampleHost(boolean client) throws Exception {
        // Clears handlers left on the static bus by an earlier host in the same JVM, as when the
        // tests start several hosts, so each event reaches only the mod loaded here.
        MinecraftForge.EVENT_BUS.unregisterAll();
        // Built before loadMod, because its presence decides which proxy class is loaded and the
        // stub's getMinecraft returns the last one built.
        mc = client ? new Minecraft() : null;
        loadMod();
    }

    public static void main(String[] args) throws Exception {
        // The host runs as a client unless "--server" appears anywhere among the arguments.
        ExampleHost host = new ExampleHost(!Arrays.asList(args).contains("--server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String reply = host.line(line);
            // An action that said nothing, such as join, prints no blank line.
            if (!reply.isEmpty()) System.out.println(reply);
        }
    }

    /** Scans the classes beside this one, as Forge scans the mod's jar, and starts the @Mod. */
    private void loadMod() throws Exception {
        // The location this class was loaded from; every .class file below it is taken as part of
        // the mod.
        Path root = Paths.get(ExampleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                // For example, root/com/yourname/narutoranks/NarutoRanks.class becomes
                // "com.yourname.narutoranks.NarutoRanks.class", and the next line drops the six
                // characters of ".class".
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                // Passing false loads each class without running its static initializer yet.
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader()));
            }
        }
        // Every @CapabilityInject field in every class is gathered and injected before any @Mod is
        // constructed, so the capability is set when the mod's events run.
        List<Field> injects = new ArrayList<>();
        for (Class<?> type : classes) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(CapabilityInject.class)) injects.add(field);
            }
        }
        CapabilityManager.INSTANCE.injectCapabilities(injects);
        for (Class<?> type : classes) {
            if (!type.isAnnotationPresent(Mod.class)) continue;
            // This needs a public no-argument constructor on the @Mod class.
            Object mod = type.newInstance();
            for (Field field : type.getDeclaredFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                // Setting with a null target means these fields must be static.
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
                // The proxy is the class named by clientSide when the host has a client, and by
                // serverSide when started with --server.
                if (proxy != null) field.set(null, Class.forName(mc != null ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
            // The events go in Forge's order: pre-init, then init, then server starting. Each one
            // goes to every public @EventHandler method whose first parameter type accepts it.
            for (Object event : new Object[] {new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLServerStartingEvent(server)}) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(mod, event);
                }
            }
        }
    }

    /** Runs one action and returns what came back, without colour codes. */
    public String line(String line) throws Exception {
        // Without this reset, text from earlier actions would be returned again.
        out.setLength(0);
        // The words come from the trimmed line, but the "/" test uses the raw line. So " /help"
        // falls through to the switch and gives "Unknown action: /help".
        String[] words = line.trim().split(" ");
        try {
            // A leading slash runs the whole line as the console. "NAME: /COMMAND" runs the text
            // after the first colon as that player, and player() throws if no one by that exact
            // name is online.
            if (line.startsWith("/")) command(server, line);
            else if (words[0].endsWith(":")) command(player(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1).trim());
            else switch (words[0]) {
                // A blank or all-space line splits to a single empty word and does nothing.
                case "": break;
                case "join": join(words[1]); break;
                case "leave": leave(words[1]); break;
                // A value that is not an integer throws NumberFormatException. That is an
                // IllegalArgumentException, so the catch below prints its message.
                case "nbt": nbt(words[1], words[2], Integer.parseInt(words[3])); break;
                case "tick": tick(words.length > 1 ? Integer.parseInt(words[1]) : 1); break;
                case "respawn": respawn(words[1]); break;
                // Any name is accepted, whether or not that player is online.
                case "op": ops.add(words[1].toLowerCase()); break;
                // Only "tab " is cut off, so a trailing space stays and tab() treats it as an
                // empty argument.
                case "tab": tab(line.substring(4)); break;
                case "hud": hud(words[1]); break;
                default: say("Unknown action: " + words[0]);
            }
        } catch (IllegalArgumentException e) {
            // The exceptions caught here come from player() for an unknown name, from a bad
            // number, or from hud without a client. Their message becomes the reply.
            say(e.getMessage());
        }
        // Each "§" and the character after it are removed, dropping colour codes. The trim removes
        // the last newline.
        return out.toString().replaceAll("§.", "").trim();
    }

    private void say(String text) { out.append(text).append('\n'); }

    /**
     * Matches the exact name, with case. CommandBase's lookup ignores case, so "/setrank steve"
     * works, but "leave steve" after "join Steve" gives "No player steve".
     */
    public EntityPlayerMP player(String name) {
        for (EntityPlayerMP player : server.players) {
            if (player.func_70005_c_().equals(name)) return player;
        }
        throw new IllegalArgumentException("No player " + name);
    }

    /** A server player whose messages this host prints and who may use commands once an operator. */
    private EntityPlayerMP newPlayer(String name) {
        // Level 0 commands are open to everyone; any higher level needs the name in ops. The stub
        // CommandBase asks for level 4.
        return new EntityPlayerMP(world, name) {
            @Override
            public void func_145747_a(ITextComponent message) { say("[" + name + "] " + message.func_150260_c()); }

            @Override
            public boolean func_70003_b(int level, String command) { return level <= 0 || ops.contains(name.toLowerCase()); }
        };
    }

    /**
     * Only top-level keys are visited; each one is put into the target's entity data under the
     * same key.
     */
    private static void copyData(NBTTagCompound data, Entity to) {
        for (String key : data.func_150296_c()) to.getEntityData().func_74782_a(key, data.func_74781_a(key));
    }

    @SuppressWarnings("unchecked")
    private void join(String name) {
        EntityPlayerMP player = newPlayer(name);
        // Saves are keyed by the exact name given to leave.
        NBTTagCompound save = saved.get(name);
        if (save != null) {
            copyData(save.func_74775_l("data"), player);
            // The new entity's providers were attached in its constructor. Each serializable one
            // whose key string was saved gets its tag back, and any other keeps its defaults.
            player.capabilities.forEach((key, provider) -> {
                if (provider instanceof INBTSerializable && save.func_74764_b(key.toString()))
                    ((INBTSerializable<NBTBase>) provider).deserializeNBT(save.func_74781_a(key.toString()));
            });
        }
        // The player is listed, and its data restored, before the login event, so handlers can
        // find the player and see the saved rank.
        server.players.add(player);
        // The client's own player is a separate entity, for the first who joins.
        if (mc != null && mc.field_71439_g == null) mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e = new WorldClient(), name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void leave(String name) {
        EntityPlayerMP player = player(name);
        NBTTagCompound save = new NBTTagCompound();
        // The keys written here, "data" plus each capability key's string form, are the ones join
        // reads back.
        save.func_74782_a("data", player.getEntityData());
        player.capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable) save.func_74782_a(key.toString(), ((INBTSerializable<?>) provider).serializeNBT());
        });
        saved.put(name, save);
        server.players.remove(player);
    }

    /** Stands in for what narutomod writes: a dotted path makes nested compounds. */
    private void nbt(String name, String path, int value) {
        // For example, path "ForgeData.narutomod.chakra" with 5 creates ForgeData and narutomod
        // compounds if absent and sets int chakra to 5 in the innermost. A path without dots
        // writes at top level.
        NBTTagCompound tag = player(name).getEntityData();
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!tag.func_74764_b(keys[i])) tag.func_74782_a(keys[i], new NBTTagCompound());
            tag = tag.func_74775_l(keys[i]);
        }
        tag.func_74768_a(keys[keys.length - 1], value);
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // A copy is iterated, so handlers that change the player list cannot disturb the loop.
            // Each player gets START, then END, once per tick.
            for (EntityPlayerMP player : new ArrayList<>(server.players)) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
        }
    }

    /** A new entity replaces the player and keeps its entity data; Forge copies no capability. */
    private void respawn(String name) {
        // The new entity starts with freshly attached, default capabilities; only entity data is
        // copied over.
        EntityPlayerMP old = player(name), player = newPlayer(name);
        copyData(old.getEntityData(), player);
        // The new player takes the old one's slot, so list order, as seen in tab completion, stays
        // the same.
        server.players.set(server.players.indexOf(old), player);
        // Clone, marked as a death, is posted before the respawn event, so a handler can copy the
        // rank before respawn handlers read it.
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(player, old, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    private void command(ICommandSender sender, String text) {
        // The first character, the slash, is dropped, and the text is split on single spaces. The
        // command name is lowercased, but the arguments keep their case.
        String[] words = text.substring(1).split(" ");
        ICommand command = server.commands.get(words[0].toLowerCase());
        String error = null;
        if (command == null) error = "Unknown command. Try /help for a list of commands";
        else if (!command.func_184882_a(server, sender)) error = "You do not have permission to use this command";
        else try {
            command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            // The stub CommandException formats its message when built, e.g. "Player 'Bob' cannot
            // be found".
            error = e.getMessage();
        }
        // As in the game, the sender is told.
        if (error != null) sender.func_145747_a(new TextComponentString(error));
    }

    /** A trailing space starts a new, empty argument. */
    private void tab(String text) {
        // A limit of -1 keeps trailing empty strings. "/setrank " gives ["setrank", ""], so the
        // empty last argument matches every candidate. The leading slash is optional.
        String[] words = text.replaceFirst("^/", "").split(" ", -1);
        ICommand command = server.commands.get(words[0].toLowerCase());
        // A command name with no space after it prints nothing. The console is the sender and no
        // block position is given.
        if (command != null && words.length > 1)
            say(command.func_184883_a(server, server, Arrays.copyOfRange(words, 1, words.length), null).toString());
    }

    /** One frame's overlay on a blank screen, written as PNG. */
    private void hud(String file) throws Exception {
        // This message is caught in line() and returned as the reply.
        if (mc == null) throw new IllegalArgumentException("No client: started with --server");
        // Sets every pixel to 0, transparent black, so the image holds only this frame's drawing.
        Arrays.fill(((DataBufferInt) mc.screen.getRaster().getDataBuffer()).getData(), 0);
        // Only Post events are sent, one per type, so a handler drawing on any of these types runs
        // once per type it matches.
        for (ElementType type : new ElementType[] {ElementType.CROSSHAIRS, ElementType.HOTBAR, ElementType.ALL}) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(type));
        }
        ImageIO.write(mc.screen, "png", new File(file));
    }
}
