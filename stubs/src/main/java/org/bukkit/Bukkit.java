// Stand-in of Bukkit's static access to the server; main starts the stand-in server: <server folder> <plug-in jar>.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	/**
	 * Each Server replaces s; Bukkit allows one.
	 */
	static Server s;

	public static String getIp() { return s.getIp(); }
	public static PluginManager getPluginManager() { return s.getPluginManager(); }
	public static File getWorldContainer() { return s.getWorldContainer(); }

	public static void main(String[] a) throws Exception {
		new Server(new File(a[0]), new PrintStream(System.out, true, "UTF-8")).run(new File(a[1]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
