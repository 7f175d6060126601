package com.ralterix.oneplayersleep;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class OnePlayerSleep extends JavaPlugin {
	public static OnePlayerSleep plugin;

	/**
	 * The plugin is assigned first because FileSystem's static fields read it on first use.
	 */
	public void onEnable(){
		//Store this class in a static variable
		plugin = this;
		
		//Loading default config values
		FileSystem.defaultValues();
		
		//Register bed enter listener
		Bukkit.getPluginManager().registerEvents(new BedEnter(), this);
	}
}
