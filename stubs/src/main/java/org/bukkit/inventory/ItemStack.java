// Stand-in of Bukkit's ItemStack; it has meta when it has a name, lore or enchantments.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	final int amount;
	final ItemMeta meta;

	public ItemStack(Map<String, Object> m) {
		type = Material.valueOf((String)m.get("type"));
		amount = (Integer)m.getOrDefault("amount", 1);
		meta = m.containsKey("name") || m.containsKey("lore") || m.containsKey("enchantments") ? new ItemMeta(m) : null;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }
	public boolean hasItemMeta() { return meta != null; }
	/**
	 * Null when meta-less here; Bukkit returns a fresh empty meta for non-air items.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public Map<Enchantment, Integer> getEnchantments() { return meta == null ? Map.of() : meta.getEnchants(); }
}
