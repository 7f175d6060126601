// Stand-in for the Bukkit API: an online player with the permissions the server gave.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;

public class Player {
	private final String name;
	private final World world;
	private final List<String> permissions;

	public Player(String name, World world, String... permissions) {
		this.name = name;
		this.world = world;
		this.permissions = List.of(permissions);
	}

	public String getDisplayName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
