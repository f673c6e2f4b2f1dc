// Stand-in of Bukkit's CommandSender: prints what it receives after its name.
package org.bukkit.command;

import java.io.PrintStream;

/**
 * Bukkit's CommandSender is an interface.
 */
public class CommandSender {
	final String name;
	final PrintStream out;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() { return name; }
	public void sendMessage(String msg) { out.println(name + ": " + msg); }
}
