// Replacement of PermissionsEx's PermissionUser: an entry ending in * grants every node it starts.
package ru.tehkode.permissions;

import java.util.List;

public class PermissionUser {
	final List<String> nodes;

	public PermissionUser(List<String> nodes) { this.nodes = nodes; }

	/**
	 * No "-" negation, unlike PermissionsEx.
	 */
	public boolean has(String node) {
		for (String n: nodes) if (n.equals(node) || n.endsWith("*") && node.startsWith(n.substring(0, n.length() - 1))) return true;
		return false;
	}
}
