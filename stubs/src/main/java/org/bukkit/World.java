// Stand-in for the Bukkit API: a world and its time of day, in ticks.
package org.bukkit;

public class World {
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
