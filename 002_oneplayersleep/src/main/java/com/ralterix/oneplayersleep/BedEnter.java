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

/**
 * One static list is shared by all worlds, so sleepers in different worlds add up toward the same
 * threshold.
 */
public class BedEnter implements Listener {
	private static List<Player> sleeping = new ArrayList<>();	//The players currently in bed
	
	/**
	 * Config is reloaded on each entry, so edits apply at once. The needed amount is
	 * require-sleepers minus current sleepers, e.g. 3 - 1 = 2.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onBedEnter(PlayerBedEnterEvent event){
		//Fetch the current config
		FileConfiguration config = FileSystem.getConfig();
		//The name of the player that went sleeping
		String name = event.getPlayer().getDisplayName();
		
		//Playing the 'player is sleeping' message' to the server
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("bedenter-message").replace("%player%", name)));
		//Adding the player who went to sleep to the list
		sleeping.add(event.getPlayer());
		
		//Checking if the sleeping list has reached the wanted size
		if(sleeping.size() >= config.getInt("require-sleepers")){
			//Creating a local variable for the player (used for the task)
			final Player target = event.getPlayer();
			//Storing the ticks to wait
			int ticks = config.getInt("wait-after-bedenter");
			
			//Running a scheduler after the configured ticks
			Bukkit.getScheduler().runTaskLater(OnePlayerSleep.plugin, new Runnable(){
				// Only the player whose entry reached the threshold is checked, and only their
				// world's time is changed.
				public void run(){
					//Checking if player is still in bed
					if(sleeping.contains(target)) target.getWorld().setTime(23998);
				}
			}, ticks);
		}else{
			//If x players still needs to go to bed
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', config.getString("needed-message").replaceAll("%amount%", config.getInt("require-sleepers") - sleeping.size() + "")));
		}
	}
	
	@EventHandler
	public void onBedLeave(PlayerBedLeaveEvent event){
		//Checking if the list contains the player and removing him
		if(sleeping.contains(event.getPlayer())) sleeping.remove(event.getPlayer());
	}
	
	/**
	 * Quitting also removes the player so they stop counting toward the threshold.
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent event){
		//Checking if the list contains the player and removing him
		if(sleeping.contains(event.getPlayer())) sleeping.remove(event.getPlayer());
	}
}
