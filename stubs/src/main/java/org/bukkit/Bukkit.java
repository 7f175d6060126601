// Stand-in for the Bukkit API: the server's shared state, as the plugin reaches it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static final List<Player> onlinePlayers = new ArrayList<>();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final PluginManager pluginManager = new PluginManager();

	/**
	 * Returns the mutable list that tests add to directly; Bukkit gives a read-only collection.
	 */
	public static List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}
