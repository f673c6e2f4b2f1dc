// Stand-in of Bukkit's Location, from [x, y, z].
package org.bukkit;

import java.util.List;

public class Location {
	final double x, y, z;

	/**
	 * Has no world, unlike Bukkit's.
	 */
	public Location(List<Number> l) {
		x = l.get(0).doubleValue();
		y = l.get(1).doubleValue();
		z = l.get(2).doubleValue();
	}

	public int getBlockX() { return (int)Math.floor(x); }
	public int getBlockY() { return (int)Math.floor(y); }
	public double getZ() { return z; }
}
