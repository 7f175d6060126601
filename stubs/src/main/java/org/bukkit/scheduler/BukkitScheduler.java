// Stand-in for the Bukkit API: runs tasks after a number of server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(long dueTick, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
	}

	/** Passes the given number of ticks, running each task when it is due. */
	public void passTicks(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks))
				if (task.dueTick() <= currentTick) {
					tasks.remove(task);
					task.runnable().run();
				}
		}
	}
}
