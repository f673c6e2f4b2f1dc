// Stand-in of Bukkit's Listener; the stand-in fires no events.
package org.bukkit.event;

public interface Listener {
}
