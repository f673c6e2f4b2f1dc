// Stand-in of Bukkit's PluginDescriptionFile: a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {
	final Map<String, Object> m;

	public PluginDescriptionFile(InputStream in) { m = new Yaml().load(in); }

	public String getName() { return (String)m.get("name"); }
	public String getMain() { return (String)m.get("main"); }
	public String getVersion() { return m.get("version").toString(); }
	public String getDescription() { return (String)m.get("description"); }
	/**
	 * Reads only authors; Bukkit also adds a single author entry.
	 */
	public List<String> getAuthors() { return (List<String>)m.getOrDefault("authors", List.of()); }
	public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>)m.getOrDefault("commands", Map.of()); }
}
