// Stand-in of Bukkit's JavaPlugin, with its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin extends Plugin {
	Server server;
	File config;

	public void init(Server server, PluginDescriptionFile desc, File data) {
		this.server = server;
		this.desc = desc;
		config = new File(data, "config.yml");
	}

	public Server getServer() { return server; }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	public void saveDefaultConfig() {
		if (config.exists()) return;
		try {
			config.getParentFile().mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Rereads the file each call, with no jar defaults; Bukkit caches it until reloadConfig and
	 * uses the jar's copy as defaults.
	 */
	public FileConfiguration getConfig() { return new FileConfiguration(Server.yaml(config)); }
}
