// Stand-in of Bukkit's Player, from the server file.
package org.bukkit.entity;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	final Map<String, Object> m;
	final InetSocketAddress address;
	final ItemStack item;

	@SuppressWarnings("unchecked")
	public Player(String name, Map<String, Object> m, PrintStream out) throws IOException {
		super(name, out);
		this.m = m;
		String[] a = ((String)m.get("address")).split(":");
		address = new InetSocketAddress(InetAddress.getByName(a[0]), Integer.parseInt(a[1]));
		item = new ItemStack((Map<String, Object>)m.getOrDefault("item", Map.of("type", "AIR", "amount", 0)));
	}

	@SuppressWarnings("unchecked")
	Location at(String k) { return new Location((List<Number>)m.get(k)); }
	/**
	 * A missing key throws here; Bukkit's Player always has these.
	 */
	Number n(String k) { return (Number)m.get(k); }

	public String getDisplayName() { return (String)m.getOrDefault("display-name", getName()); }
	public InetSocketAddress getAddress() { return address; }
	public Location getCompassTarget() { return at("spawn"); }
	public Location getLocation() { return at("location"); }
	public ItemStack getItemInHand() { return item; }
	public int getLevel() { return n("level").intValue(); }
	public double getHealth() { return n("health").doubleValue(); }
	public double getMaxHealth() { return n("max-health").doubleValue(); }
	public int getFoodLevel() { return n("food").intValue(); }
}
