// Stand-in of Bukkit's Material: the types used here, with stack sizes.
package org.bukkit;

/**
 * Three types only, unlike Bukkit.
 */
public enum Material {
	AIR(0), STONE(64), DIAMOND_SWORD(1);

	final int max;

	Material(int max) { this.max = max; }

	public int getMaxStackSize() { return max; }
}
