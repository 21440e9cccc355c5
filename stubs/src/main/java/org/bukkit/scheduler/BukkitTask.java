// Stand-in for the Bukkit API's BukkitTask: a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {
	final int id;
	final Runnable task;
	final long period;
	final boolean async;
	long nextRun;

	BukkitTask(int id, Runnable task, long nextRun, long period, boolean async) {
		this.id = id;
		this.task = task;
		this.nextRun = nextRun;
		this.period = period;
		this.async = async;
	}

	public int getTaskId() { return id; }
}
