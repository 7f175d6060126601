// Stand-in for the Bukkit API: a player tries to lie down in a bed.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerBedEnterEvent extends PlayerEvent {
	private final boolean cancelled;

	/** cancelled: the server refused the entry. */
	public PlayerBedEnterEvent(Player player, boolean cancelled) {
		super(player);
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
