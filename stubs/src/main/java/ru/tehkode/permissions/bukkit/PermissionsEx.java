// Replacement of PermissionsEx: users from plugins/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
	@SuppressWarnings("unchecked")
	public static PermissionUser getUser(Player player) {
		Map<String, Object> users = (Map<String, Object>)Server.yaml(new File(Bukkit.getWorldContainer(), "plugins/PermissionsEx/permissions.yml")).getOrDefault("users", Map.of());
		// An unlisted player gets no nodes here; PermissionsEx would give default-group
		// permissions.
		Map<String, Object> user = (Map<String, Object>)users.getOrDefault(player.getName(), Map.of());
		return new PermissionUser((List<String>)user.getOrDefault("permissions", List.of()));
	}
}
