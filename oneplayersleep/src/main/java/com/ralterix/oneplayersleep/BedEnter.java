/*
 * Tracks players in bed in one shared static list, updated on bed entry, bed leave and quit. When
 * a player without the skip permission enters a bed, the code announces it, adds them to the list
 * and works out the required sleeper count from the config, either as a fixed number or as a
 * percentage of online players. If that count is met, or the player has the override permission, a
 * delayed task moves the world's time forward, but only if that player is still listed. Otherwise
 * it broadcasts how many more sleepers are needed. Leaving bed or quitting removes the player, so
 * their pending skip does nothing.
 */
package com.ralterix.oneplayersleep;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BedEnter implements Listener {

	/**
	 * Static, so every instance of this listener shares and counts the same sleepers.
	 */
	private static List<Player> sleeping = new ArrayList<Player>();
	
	@EventHandler(ignoreCancelled = true)
	public void onBedEnter(PlayerBedEnterEvent event) {
		if (event.getPlayer().hasPermission("oneplayersleep.skip")) return;
		
		FileConfiguration config = FileSystem.getConfig();
		String name = event.getPlayer().getDisplayName();
		
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("bedenter-message").replace("%player%", name)));
		sleeping.add(event.getPlayer());
		
		boolean enoughPlayers = event.getPlayer().hasPermission("oneplayersleep.override");
		int needPlayers = config.getInt("require-sleepers");
		
		if (!enoughPlayers) {
			if (config.getBoolean("require-sleepers-override-by-percentage")) {
				// The percentage is applied to all online players and then rounded, so 10 online
				// at 25 gives 2.5, which rounds to 3.
				needPlayers = (int) Math.round(Bukkit.getOnlinePlayers().size() * (config.getInt("require-sleepers-percentage")/100.0));
				enoughPlayers = sleeping.size() >= needPlayers;
			} else enoughPlayers = sleeping.size() >= needPlayers;
		}
		
		if (enoughPlayers) {
			final Player target = event.getPlayer();
			final int ticks = config.getInt("wait-after-bedenter");
			
			// Skip to just before sunrise if the player is still in bed after the delay
			Bukkit.getScheduler().runTaskLater(OnePlayerSleep.plugin, () -> {
				if (sleeping.contains(target)) target.getWorld().setTime(23998L);
			}, ticks);
		} else {
			// The shortfall is the required count minus the current sleepers, so needing 3 with 1
			// in bed prints 2.
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("needed-message").replaceAll("%amount%", (needPlayers - sleeping.size()) + "")));
		}
	}
	
	@EventHandler
	public void onBedLeave(PlayerBedLeaveEvent event) {
		if (sleeping.contains(event.getPlayer())) {
			sleeping.remove(event.getPlayer());
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		if (sleeping.contains(event.getPlayer())) {
			sleeping.remove(event.getPlayer());
		}
	}
	
}
