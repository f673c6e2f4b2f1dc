// Stand-in of Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final Server server;
	final Map<String, Plugin> plugins = new HashMap<>();

	public PluginManager(Server server) { this.server = server; }

	public Plugin loadPlugin(File jar) throws Exception {
		URLClassLoader cl = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile d = new PluginDescriptionFile(cl.findResource("plugin.yml").openStream());
		JavaPlugin p = (JavaPlugin)cl.loadClass(d.getMain()).getDeclaredConstructor().newInstance();
		p.init(server, d, new File(server.getWorldContainer(), "plugins/" + d.getName()));
		plugins.put(d.getName(), p);
		return p;
	}

	/**
	 * Registers nothing here; Bukkit would hook the listener's event handlers.
	 */
	public void registerEvents(Listener l, Plugin p) {}

	public Plugin getPlugin(String name) { return plugins.get(name); }
}
