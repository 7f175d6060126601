// Stand-in for a Minecraft server: loads the plugin jars given as arguments, has one world and
// takes console commands from standard input, one a line, until input ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		for (String jar : args)
			JavaPlugin.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, StandInServer.class.getClassLoader()), new File("plugins"));
		World world = new World();
		Map<String, Player> players = new HashMap<>();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			String name = words.length > 1 ? words[1] : "";
			Player player = players.get(name);
			if (words[0].equals("join") && words.length > 1) {
				players.put(name, new Player(name, world, Arrays.copyOfRange(words, 2, words.length)));
				Bukkit.getOnlinePlayers().add(players.get(name));
			} else if (words[0].equals("time")) {
				System.out.println("Time: " + world.getTime());
			} else if (words[0].equals("wait") && name.matches("\\d+")) {
				Bukkit.getScheduler().passTicks(Long.parseLong(name));
			} else if (player == null && words[0].matches("bed|leave|quit")) {
				System.out.println(name + " is not online");
			} else if (words[0].equals("bed")) {
				Bukkit.getPluginManager().callEvent(new PlayerBedEnterEvent(player));
			} else if (words[0].equals("leave")) {
				Bukkit.getPluginManager().callEvent(new PlayerBedLeaveEvent(player));
			} else if (words[0].equals("quit")) {
				Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
				Bukkit.getOnlinePlayers().remove(players.remove(name));
			} else {
				System.out.println("Unknown command: " + line);
			}
		}
	}
}
