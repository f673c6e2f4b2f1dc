// Stand-in of Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	final Map<String, Object> m;
	final Map<Enchantment, Integer> ench = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public ItemMeta(Map<String, Object> m) {
		this.m = m;
		((Map<String, Integer>)m.getOrDefault("enchantments", Map.of())).forEach((k, v) -> ench.put(new Enchantment(k), v));
	}

	public boolean hasDisplayName() { return m.containsKey("name"); }
	public String getDisplayName() { return (String)m.get("name"); }
	public boolean hasLore() { return m.containsKey("lore"); }
	@SuppressWarnings("unchecked")
	public List<String> getLore() { return (List<String>)m.get("lore"); }
	public boolean hasEnchants() { return !ench.isEmpty(); }
	/**
	 * Returns the live map; Bukkit gives an immutable copy.
	 */
	public Map<Enchantment, Integer> getEnchants() { return ench; }
}
