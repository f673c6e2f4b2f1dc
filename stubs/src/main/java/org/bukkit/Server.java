// Stand-in of Bukkit's server, from server.yml; run() loads the plug-in and answers "<player|console> <command> [args]" lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final File dir;
	final PrintStream out;
	final Map<String, Object> m;
	final List<Player> ps = new ArrayList<>();
	final PluginManager pm = new PluginManager(this);

	public Server(File dir, PrintStream out) throws IOException {
		this.dir = dir;
		this.out = out;
		Bukkit.s = this;
		m = yaml(new File(dir, "server.yml"));
		for (Map.Entry<String, Map<String, Object>> e: this.<Map<String, Map<String, Object>>>get("players").entrySet()) ps.add(new Player(e.getKey(), e.getValue(), out));
	}

	public static Map<String, Object> yaml(File f) {
		if (!f.exists()) return Map.of();
		try (InputStream in = new FileInputStream(f)) {
			return new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	<T> T get(String k) { return (T) m.get(k); }

	public String getIp() { return get("ip"); }
	public String getMotd() { return get("motd"); }
	public String getBukkitVersion() { return get("version"); }
	public boolean getAllowEnd() { return get("allow-end"); }
	public boolean getAllowNether() { return get("allow-nether"); }
	public boolean getAllowFlight() { return get("allow-flight"); }
	public boolean getOnlineMode() { return get("online-mode"); }
	public int getMaxPlayers() { return get("max-players"); }
	public int getSpawnRadius() { return get("spawn-radius"); }
	public List<String> getWorlds() { return get("worlds"); }
	public List<String> getOperators() { return get("operators"); }
	public List<String> getBannedPlayers() { return get("banned-players"); }
	public List<String> getIPBans() { return get("banned-ips"); }
	public String[] getOfflinePlayers() { return this.<List<String>>get("offline-players").toArray(new String[0]); }
	public Player[] getOnlinePlayers() { return ps.toArray(new Player[0]); }
	public PluginManager getPluginManager() { return pm; }
	public File getWorldContainer() { return dir; }

	/**
	 * Matches only whole names ignoring case; Bukkit's getPlayer also accepts a unique name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		for (Player p: ps) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	public void run(File jar, BufferedReader in) throws Exception {
		JavaPlugin pl = (JavaPlugin)pm.loadPlugin(jar);
		pl.onEnable();
		Map<String, Map<String, Object>> cmds = pl.getDescription().getCommands();
		CommandSender console = new CommandSender("console", out);
		for (String l; (l = in.readLine()) != null;) {
			if (l.isBlank()) continue;
			String[] w = l.trim().split("\\s+");
			CommandSender s = w[0].equals("console") ? console : getPlayer(w[0]);
			String c = w.length > 1 ? w[1].replaceFirst("^/", "") : "";
			if (s == null) out.println("No player online named " + w[0]);
			else if (!cmds.containsKey(c)) out.println("Unknown command: " + c);
			else if (!pl.onCommand(s, new Command(c), c, Arrays.copyOfRange(w, 2, w.length)))
				s.sendMessage(((String)cmds.get(c).get("usage")).replace("<command>", c));
		}
	}
}
