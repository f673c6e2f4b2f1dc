/*
 * Checks each /inf reply end to end: setUp writes server.yml and permissions.yml into a fresh
 * temporary folder, run() builds a Server over that folder, loads the plug-in from target/classes
 * and feeds it "<sender> <command> [args]" lines, and the captured text is compared with lines
 * built by say(). Each run() makes a new Server and reloads the plug-in, so a test can call it
 * more than once. config() edits plugins/SomeInfo/config.yml between calls, and needs that file to
 * exist already, so server() calls it only after a first run().
 */
package ru.calladex;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each job of /inf, typed at the stand-in server that loads the plug-in as the README's start does
public class MainTest {
	/**
	 * Steve has a display name, an enchanted named item and fractional coordinates; Alex holds a
	 * plain stack of 12 STONE; Bob has only an address. The expected "3/20" and total of 5 match
	 * these three players, max-players 20 and the two offline names.
	 */
	static final String SERVER = "motd: Hi\nip: 127.0.0.1\nversion: 1.7.2\nallow-end: true\nallow-nether: false\nallow-flight: true\n"
		+ "online-mode: false\nmax-players: 20\nspawn-radius: 0\nworlds: [w]\noperators: []\nbanned-players: [G]\nbanned-ips: []\n"
		+ "offline-players: [G, H]\nplayers:\n"
		+ " Steve: {display-name: Cap, address: '127.0.0.1:5000', spawn: [1, 2, 3], location: [4.5, 5, -6.7], level: 7, health: 18.5,"
		+ " max-health: 20, food: 9, item: {type: DIAMOND_SWORD, name: Blade, lore: [Sharp], enchantments: {DAMAGE_ALL: 5}}}\n"
		+ " Alex: {address: '127.0.0.1:5001', spawn: [0, 0, 0], location: [0, 0, 0], level: 0, health: 20, max-health: 20, food: 20,"
		+ " item: {type: STONE, amount: 12}}\n"
		+ " Bob: {address: '127.0.0.1:5002'}\n";
	/**
	 * PermissionUser drops the trailing * and matches by prefix, so someinfo.* covers every
	 * someinfo node and someinfo.item.* only item nodes; Bob has no entry and so gets an empty
	 * node list.
	 */
	static final String PERMS = "users: {Steve: {permissions: [someinfo.*]}, Alex: {permissions: [someinfo.item.*]}}";
	static final String USAGE = "/inf [player|item|plugin|help] [name]";
	/**
	 * "Sharpness" comes from ItemNames mapping DAMAGE_ALL; Alex's query about Steve's item in
	 * otherItem expects these same lines.
	 */
	static final String[] ITEM = {"§a==§6Blade§f[Diamond Sword]§a==", "§6Lore:", "§5§oSharp", "§6Enchantments:", "§aSharpness"};
	/**
	 * Shared by ownPlugin and otherPlugin, since "/inf plugin" and "/inf plugin SomeInfo" give the
	 * same reply.
	 */
	static final String[] PLUGIN = {"§a==§6SomeInfo§f[1.0]§a==", "Shows info about the server, a player, the item in a hand and a plugin", "§6Authors: §a", "calladex"};

	/**
	 * A fresh root for each test keeps one test's config.yml edits from reaching another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Files.writeString(tmp.newFile("server.yml").toPath(), SERVER);
		// PermissionsEx.getUser reads this path under Bukkit.getWorldContainer(), which is the
		// temporary root.
		Files.writeString(tmp.newFolder("plugins", "PermissionsEx").toPath().resolve("permissions.yml"), PERMS);
	}

	String run(String lines) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Both the autoflushing stream and toString use UTF-8 so the § colour codes come back
		// unchanged; target/classes must already hold the compiled plug-in and its plugin.yml.
		new Server(tmp.getRoot(), new PrintStream(b, true, "UTF-8")).run(new File("target/classes"), new BufferedReader(new StringReader(lines)));
		return b.toString("UTF-8");
	}

	/**
	 * Formats lines as CommandSender.sendMessage prints them: say("Steve", "a", "b") gives "Steve:
	 * a\nSteve: b\n".
	 */
	static String say(String who, String... msgs) {
		String out = "";
		for (String m: msgs) out = out+who+": "+m+"\n";
		return out;
	}

	void config(String from, String to) throws Exception {
		Path c = tmp.getRoot().toPath().resolve("plugins/SomeInfo/config.yml");
		// Plain text replacement: if from is not in the file, nothing changes and the later
		// assertion fails.
		Files.writeString(c, Files.readString(c).replace(from, to));
	}

	@Test
	public void consoleIsRefused() throws Exception {
		// No leading slash here; Server strips one only when present, so "inf" and "/inf" reach
		// the same command.
		assertEquals(say("console", "Command can only be runned by PLAYER"), run("console inf"));
	}

	@Test
	public void server() throws Exception {
		// Steve, with someinfo.*, gets fourteen lines; Bob, with no nodes, gets only four.
		assertEquals(say("Steve", "§a==§6§bMy Server§f[127.0.0.1]§a==", "Hi", "§6Bukkit: §a1.7.2", "§6End World §aEnabled", "§6Nether §aDisabled",
			"§6Flight §aAllowed", "§6Players: §a3/20", "§aFree server", "§6Worlds: §a1", "§aNo spawn protect", "§aNo OPs. Permissions enabled?",
			"§a1 banned players", "§aNo banned IPs", "§6Total players played: §a5")
			+ say("Bob", "§a==§6§bMy Server§f[127.0.0.1]§a==", "Hi", "§6Players: §a3/20", "§6Worlds: §a1"), run("Steve /inf\nBob /inf"));
		config("use-custom-version: false", "use-custom-version: true");
		config("show-IP: true", "show-IP: false");
		String out = run("Steve /inf");
		assertTrue(out.startsWith(say("Steve", "§a==§6§bMy Server§a==", "Hi", "§6Version: §a§e1.0")));
	}

	@Test
	public void ownPlayer() throws Exception {
		// Location [4.5, 5, -6.7] is expected as x4 y5 z-7, and health as 18.5/20.0 from the
		// doubles.
		assertEquals(say("Steve", "§a==§6Cap§a==", "§6IP: §a/127.0.0.1:5000", "§6Spawn: §ax1 y2 z3", "§6Location: §ax4 y5 z-7",
			"§6Item in hand: §aDiamond Sword", "§6Level: §a7", "§6Health: §a18.5/20.0", "§6Food: §a9/20"), run("Steve /inf player"));
	}

	@Test
	public void ownItem() throws Exception {
		// Alex's STONE has no name, lore or enchantments, so its header is the plain type name and
		// the amount shows as 12 of STONE's 64.
		assertEquals(say("Steve", ITEM) + say("Alex", "§a==§6Stone§a==", "§6Amount: §a12/64", "§3Nothing else to say about this item :("),
			run("Steve /inf item\nAlex /inf item"));
	}

	@Test
	public void ownPlugin() throws Exception {
		assertEquals(say("Steve", PLUGIN), run("Steve /inf plugin"));
	}

	@Test
	public void help() throws Exception {
		assertEquals(say("Steve", "§a==§6SomeInfo§f[1.0]§a==", "§6/inf§f - §aDisplays info about server", "§6/inf player [Player]§f - §aDisplays info about [Player]",
			"§6/inf item [Player]§f - §aDisplays info about item in [PLayer] hand", "§6/inf plugin [Plugin]§f - §aDisplays info about [Plugin]",
			"§3If no Player specified, you by default", "§3If no Plugin specified, §6SomeInfo§3 by default", USAGE), run("Steve /inf help"));
	}

	@Test
	public void otherPlayer() throws Exception {
		// "alex" finds Alex because getPlayer ignores case; Zed is not online, so getPlayer
		// returns null.
		String out = run("Steve /inf player alex\nAlex /inf player Steve\nSteve /inf player Zed");
		assertEquals(say("Steve", "§a==§6Alex§a==", "§6IP: §a/127.0.0.1:5001", "§6Spawn: §ax0 y0 z0", "§6Location: §ax0 y0 z0", "§6Item in hand: §aStone",
			"§6Level: §a0", "§6Health: §a20.0/20.0", "§6Food: §a20/20") + say("Alex", "You don't have permission to do that")
			+ say("Steve", "§aNo player was found by this name", USAGE), out);
	}

	@Test
	public void otherItem() throws Exception {
		// Asking about another player's item expects "12§f/§a64", unlike the "12/64" of ownItem;
		// Bob has no nodes and is refused.
		assertEquals(say("Alex", ITEM) + say("Steve", "§a==§6Stone§a==", "§6Amount: §a12§f/§a64", "§3Nothing else to say about this item :(")
			+ say("Bob", "You don't have permission to do that"), run("Alex /inf item Steve\nSteve /inf item Alex\nBob /inf item Steve"));
	}

	@Test
	public void otherPlugin() throws Exception {
		// X was never loaded, so PluginManager.getPlugin gives null.
		assertEquals(say("Steve", PLUGIN) + say("Steve", "§4No plugin found by this name", USAGE), run("Steve /inf plugin SomeInfo\nSteve /inf plugin X"));
	}

	@Test
	public void helpTopics() throws Exception {
		String out = run("Steve /inf help player\nSteve /inf help item\nSteve /inf help plugin");
		// Only parts of the player and item topics are checked; the plugin topic's last lines are
		// checked in full.
		assertTrue(out.contains("§3Level, Health, Food") && out.contains("§3Name, Lore, Enchantments, Amount"));
		assertTrue(out.endsWith(say("Steve", "§3Description, Authors", "§3Authors shows if exists", USAGE)));
	}

	@Test
	public void wrongUseGetsUsage() throws Exception {
		// Three arguments fit no form of /inf, so the reply is just the usage line.
		assertEquals(say("Steve", USAGE), run("Steve /inf a b c"));
	}
}
