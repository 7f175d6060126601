package com.ralterix.oneplayersleep;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileSystem {
	/**
	 * Set on first use of FileSystem, so OnePlayerSleep.plugin must already be assigned.
	 */
	private static File root = OnePlayerSleep.plugin.getDataFolder();
	private static File config = new File(root, "config.yml");
	public static HashMap<String, Object> values = new HashMap<>();
	
	
	/**
	 * Must run before getConfig, because only keys put here are filled into the file.
	 */
	protected static void defaultValues(){
		//Values used in config
		values.put("wait-after-bedenter", 100);
		values.put("bedenter-message", "&6%player% &cis sleeping now");
		values.put("require-sleepers", 1);
		values.put("needed-message", "&6%amount% &cmore sleepers needed");
	}
	
	private static void checkFiles(){
		//Check if root folder exists
		if(!root.exists()) root.mkdirs();
		//Check if config file exists
		if(!config.exists()){
			try {
				//Create file
				config.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		//Loading the config
		FileConfiguration configuration = YamlConfiguration.loadConfiguration(config);
		//Looping the values and adding them to the config if they are not there
		for(String key : values.keySet()) if(configuration.getString(key) == null) configuration.set(key, values.get(key));
		//Saving config again (updated)
		saveConfig(configuration);
	}
	
	/**
	 * Each call writes any missing defaults to disk and then reloads the file, so disk edits show
	 * up at the next event.
	 */
	protected static FileConfiguration getConfig(){
		checkFiles();
		return YamlConfiguration.loadConfiguration(config);
	}
	
	/**
	 * Failures are only printed, and the caller is not told the save failed.
	 */
	protected static void saveConfig(FileConfiguration config){
		try{
			//Try to save the config
			config.save(FileSystem.config);
		}catch(Exception e){
			//Print any exceptions
			e.printStackTrace();
		}
	}
}
