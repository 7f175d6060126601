// Stand-in for the Bukkit API: a player lies down in a bed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedEnterEvent extends PlayerEvent {
	public PlayerBedEnterEvent(Player player) {
		super(player);
	}
}
