// Stand-in of Bukkit's Enchantment, by its Bukkit name.
package org.bukkit.enchantments;

/**
 * Bukkit's Enchantment is abstract.
 */
public class Enchantment {
	final String name;

	public Enchantment(String name) { this.name = name; }

	public String getName() { return name; }
}
