// Stand-in of Bukkit's Plugin.
package org.bukkit.plugin;

/**
 * Bukkit's Plugin is an interface.
 */
public class Plugin {
	protected PluginDescriptionFile desc;

	public String getName() { return desc.getName(); }
	public PluginDescriptionFile getDescription() { return desc; }
}
