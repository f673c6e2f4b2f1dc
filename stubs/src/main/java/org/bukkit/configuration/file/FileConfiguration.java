// Stand-in of Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	final Map<String, Object> m;

	public FileConfiguration(Map<String, Object> m) { this.m = m; }

	/**
	 * Top-level keys only; Bukkit also resolves dotted paths into nested sections.
	 */
	public String getString(String k) { return m.get(k) == null ? null : m.get(k).toString(); }
	public boolean getBoolean(String k) { return Boolean.TRUE.equals(m.get(k)); }
}
