/*
 * Keeps config.yml in the plugin's data folder. defaultValues fills a static map with default
 * settings. Each getConfig call creates the folder and file if they are absent, writes any missing
 * defaults into the file, saves it, then reloads and returns it. The map is empty until
 * defaultValues has run, so nothing is filled in before that.
 */
package com.ralterix.oneplayersleep;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileSystem {

	/**
	 * Set when the class loads, so OnePlayerSleep.plugin must already be assigned before
	 * FileSystem is first used.
	 */
	private static File root = OnePlayerSleep.plugin.getDataFolder();
	private static File config = new File(root, "config.yml");
	
	public static HashMap<String, Object> values = new HashMap<String, Object>();
	
	protected static void defaultValues() {
		values.put("wait-after-bedenter", 100);
		values.put("bedenter-message", "&6%player% &cis sleeping now");
		values.put("require-sleepers", 1);
		values.put("require-sleepers-override-by-percentage", false);
		values.put("require-sleepers-percentage", 25);
		values.put("needed-message", "&6%amount% &cmore sleepers needed");
	}

	private static void checkFiles() {
		if (!root.exists()) root.mkdirs();
		
		if (!config.exists())
			try { config.createNewFile(); } catch (IOException e) { e.printStackTrace(); };
		
		FileConfiguration configuration = YamlConfiguration.loadConfiguration(config);
		
		// Keys already in the file are left alone, so values a user has edited are kept.
		for (String key : values.keySet())
			if (!configuration.contains(key)) configuration.set(key, values.get(key));
		
		saveConfig(configuration);
	}
	
	protected static FileConfiguration getConfig() {
		checkFiles();
		return YamlConfiguration.loadConfiguration(config);
	}
	
	protected static void saveConfig(FileConfiguration config) {
		try { config.save(FileSystem.config); } catch (Exception e) { e.printStackTrace(); };
	}
	
}
