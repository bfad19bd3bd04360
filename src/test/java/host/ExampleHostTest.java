/*
 * Drives the host through the same text actions a user would type and checks the replies, players'
 * entity data and the HUD image. Each test builds a fresh host through start, which clears the
 * event bus and reloads the mod, then runs its setup lines without looking at their output. run
 * returns one action's reply, and xp reads a server player's battle_experience. Together the tests
 * cover loading, saving on leave, the two commands, tab completion, permissions, the tick, login
 * and respawn behaviour, and the client HUD.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yourname.narutoranks.NarutoRanks;
import com.yourname.narutoranks.RankManager.Rank;
import com.yourname.narutoranks.capability.IRankCapability;
import com.yourname.narutoranks.client.ClientProxy;
import com.yourname.narutoranks.server.ServerProxy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import javax.imageio.ImageIO;

import net.minecraftforge.common.capabilities.Capability;
import org.junit.Test;

import static com.yourname.narutoranks.capability.RankCapability.RANK_CAP;

/** Each job run through the example host, line by line, as its README shows. */
public class ExampleHostTest {
    private ExampleHost host;

    /**
     * Setup lines' replies are discarded; only run() results are checked.
     */
    private void start(boolean client, String... lines) throws Exception {
        host = new ExampleHost(client);
        for (String line : lines) host.line(line);
    }

    private String run(String line) throws Exception { return host.line(line); }

    private int xp(String name) { return host.player(name).getEntityData().func_74762_e("battle_experience"); }

    @Test
    public void loadsTheModAsForgeDoes() throws Exception {
        start(false);
        assertTrue(NarutoRanks.proxy instanceof ServerProxy);
        // A second host in the same test reloads the mod, so the static proxy now follows the
        // client flag.
        start(true);
        assertTrue(NarutoRanks.proxy instanceof ClientProxy);
        assertNotNull(NarutoRanks.instance);
        assertNotNull(RANK_CAP);
        assertEquals(new HashSet<>(Arrays.asList("setrank", "checkrank")), host.server.commands.keySet());
    }

    @Test
    public void rankCapabilityIsSavedWithPlayersOnly() throws Exception {
        start(false, "join Steve", "/setrank Steve chunin", "leave Steve", "join Steve");
        assertTrue(run("/checkrank Steve").contains("Rank: Chunin"));
        // A plain anonymous entity, built in the player's world, gets no rank capability: only
        // players do.
        assertFalse(new Entity(host.player("Steve").field_70170_p) { }.hasCapability(RANK_CAP, null));

        IRankCapability cap = host.player("Steve").getCapability(RANK_CAP, null);
        Capability.IStorage<IRankCapability> storage = RANK_CAP.getStorage();
        // A null rank is written as the string "NONE", and reading "NONE" back or an unknown name
        // like "HOKAGE" clears the rank. A tag that is not a string leaves it unchanged.
        cap.setRank(null);
        NBTBase none = storage.writeNBT(RANK_CAP, cap, null);
        assertEquals("NONE", ((NBTTagString) none).func_150285_a_());
        cap.setRank(Rank.KAGE);
        storage.readNBT(RANK_CAP, cap, null, none);
        assertNull(cap.getRank());
        cap.setRank(Rank.KAGE);
        storage.readNBT(RANK_CAP, cap, null, new NBTTagString("HOKAGE"));
        assertNull(cap.getRank());
        cap.setRank(Rank.KAGE);
        storage.readNBT(RANK_CAP, cap, null, new NBTTagCompound());
        assertEquals(Rank.KAGE, cap.getRank());
    }

    @Test
    public void setRankAppliesTheRankAndItsCap() throws Exception {
        start(false, "join Steve");
        // "steve" is found ignoring case. Setting the rank also sets battle_experience to that
        // rank's NinjaXP cap.
        assertEquals("Set Steve's rank to Jounin | Chakra cap: 50000 (100000 NinjaXP)", run("/setrank steve JOUNIN"));
        assertEquals(100000, xp("Steve"));
        assertEquals("=== Steve ===\nRank: Jounin\nChakra cap: 50000\nNinjaXP cap: 100000\nCurrent NinjaXP: 100000",
            run("/checkrank Steve"));
    }

    @Test
    public void commandErrorsChangeNothing() throws Exception {
        start(false, "join Steve");
        // Each failure below leaves Steve unranked, as the later checkrank shows.
        assertEquals("Usage: /setrank <player> <shinobi|chunin|genin|jounin|anbu|advisor|kage>", run("/setrank Steve"));
        assertEquals("Invalid rank. Valid: shinobi, genin, chunin, jounin, anbu, advisor, kage", run("/setrank Steve hokage"));
        assertEquals("Steve has no rank assigned.\n  Current NinjaXP: Not found", run("/checkrank Steve"));
        assertEquals("Player 'Bob' cannot be found", run("/setrank Bob kage"));
        assertEquals("Usage: /checkrank <player>  OR  /checkrank debug <player>", run("/checkrank"));
        run("nbt Steve battle_experience 700");
        assertEquals("Steve has no rank assigned.\n  Current NinjaXP: 700", run("/checkrank Steve"));
    }

    @Test
    public void debugListsTheEntityDataKeys() throws Exception {
        // These nbt paths build nested compounds, and debug lists the keys at each level it
        // reports.
        start(false, "join Steve", "nbt Steve ForgeData.narutomod.chakra 5", "nbt Steve PlayerPersisted.x 1");
        assertEquals("=== NBT DEBUG FOR Steve ===\nTop level keys: [ForgeData, PlayerPersisted]\n"
            + "ForgeData keys: [narutomod]\nForgeData.narutomod keys: [chakra]\nPlayerPersisted keys: [x]\n"
            + "Current NinjaXP detected: NOT FOUND", run("/checkrank debug Steve"));
        // A top-level "narutomod" compound is listed too, and a present battle_experience is shown
        // with its value.
        run("nbt Steve narutomod.y 1");
        run("nbt Steve battle_experience 42");
        assertTrue(run("/checkrank debug Steve").endsWith(
            "\nnarutomod keys: [y]\nPlayerPersisted keys: [x]\nbattle_experience: 42\nCurrent NinjaXP detected: 42"));
    }

    @Test
    public void tabCompletesPlayersThenRanks() throws Exception {
        start(false, "join Steve", "join Alex");
        // The trailing space makes an empty argument that matches every online player, in join
        // order.
        assertEquals("[Steve, Alex]", run("tab /setrank "));
        // The lowercase "a" still matches Alex.
        assertEquals("[Alex]", run("tab /checkrank a"));
        assertEquals("[jounin]", run("tab /setrank Steve J"));
        // Arguments after the rank, or after checkrank's player, get no completions.
        assertEquals("[]", run("tab /setrank Steve jounin "));
        assertEquals("[]", run("tab /checkrank Steve "));
    }

    @Test
    public void onlyOperatorsAndTheConsoleMayUseTheCommands() throws Exception {
        start(false, "join Steve");
        // The refusal goes to the player, so it prints with the "[Steve]" prefix.
        assertEquals("[Steve] You do not have permission to use this command", run("Steve: /setrank Steve kage"));
        run("op Steve");
        assertEquals("[Steve] Set Steve's rank to Kage | Chakra cap: 100000 (200000 NinjaXP)", run("Steve: /setrank Steve kage"));
    }

    @Test
    public void everyTenthTickLoginAndRespawnLowerXpToTheCap() throws Exception {
        // Nine ticks leave XP alone. The tenth lowers Steve's 90000 to the Chunin cap of 50000,
        // while unranked Alex and Steve's later 400 stay as they are. Logging in clamps 60000 at
        // once.
        start(false, "join Steve", "join Alex", "/setrank Steve chunin", "nbt Steve battle_experience 90000",
            "nbt Alex battle_experience 90000", "tick 9");
        assertEquals(90000, xp("Steve"));
        run("tick");
        assertEquals(50000, xp("Steve"));
        assertEquals(90000, xp("Alex"));
        run("nbt Steve battle_experience 400");
        run("tick 10");
        assertEquals(400, xp("Steve"));
        run("nbt Steve battle_experience 60000");
        run("leave Steve");
        run("join Steve");
        assertEquals(50000, xp("Steve"));
    }

    @Test
    public void clientHudShowsTheRankOnceTheServerSetsIt() throws Exception {
        File png = File.createTempFile("hud", ".png");
        png.deleteOnExit();
        start(true, "join Steve", "hud " + png);
        BufferedImage before = ImageIO.read(png);
        // Without a rank, the whole 427 by 240 screen stays blank.
        assertTrue(Arrays.stream(before.getRGB(0, 0, 427, 240, null, 0, 427)).allMatch(argb -> argb == 0));

        // A fresh host, so nothing from the first image's host remains.
        start(true, "join Steve", "/setrank Steve jounin", "nbt Steve battle_experience 72000", "tick 10", "hud " + png);
        BufferedImage after = ImageIO.read(png);
        // The panel's background, inside its border at (251, 6), blended once.
        assertEquals(0xAA0B0B0B, after.getRGB(252, 7));
        int filled = 0;
        // 113 is 158 × 72000 / 100000 = 113.76 rounded down, where 100000 is Jounin's NinjaXP cap
        // seen in setRankAppliesTheRankAndItsCap.
        for (int x = 257; x < 257 + 158; x++) if (after.getRGB(x, 53) == 0xFFFF8A00) filled++;
        assertEquals(113, filled);
    }

    @Test
    public void rankSurvivesRespawnAndXpIsClampedAtOnce() throws Exception {
        // No tick runs after respawn, so the 50000 shows the clamp is applied by the respawn
        // itself.
        start(false, "join Steve", "/setrank Steve chunin", "nbt Steve battle_experience 90000", "respawn Steve");
        String check = run("/checkrank Steve");
        assertTrue(check, check.contains("Rank: Chunin") && check.endsWith("Current NinjaXP: 50000"));
    }
}
