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

/**
 * Turns console lines into joins, bed, leave and quit events and scheduler ticks; unlike a real
 * server, passing ticks never advances the world's time, which only setTime changes.
 */
public class StandInServer {
	public static void main(String[] args) throws Exception {
		for (String jar : args)
			JavaPlugin.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, StandInServer.class.getClassLoader()), new File("plugins"));
		World world = new World();
		Map<String, Player> players = new HashMap<>();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			String command = words[0], name = words.length > 1 ? words[1] : "";
			Player player = players.get(name);
			if (player == null && command.matches("bed|leave|quit") || command.equals("wait") && !name.matches("\\d+")) command = "";
			switch (command) {
			case "join" -> {
				players.put(name, new Player(name, world, Arrays.copyOfRange(words, 2, words.length)));
				Bukkit.getOnlinePlayers().add(players.get(name));
			}
			case "bed" -> Bukkit.getPluginManager().callEvent(new PlayerBedEnterEvent(player, words.length > 2));
			case "leave" -> Bukkit.getPluginManager().callEvent(new PlayerBedLeaveEvent(player));
			case "quit" -> {
				Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
				Bukkit.getOnlinePlayers().remove(players.remove(name));
			}
			case "wait" -> Bukkit.getScheduler().passTicks(Long.parseLong(name));
			case "time" -> System.out.println("Time: " + world.getTime());
			default -> System.out.println("Unknown command or player: " + line);
			}
		}
	}
}
