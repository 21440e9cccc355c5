// Stand-in for the Bukkit API's BukkitScheduler: runs its tasks as the console's ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final ArrayList<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick = 0;
	private int lastId = 0;

	/**
	 * The plug-in handed to the public methods is never looked at, whereas Bukkit rejects a null
	 * or disabled plug-in.
	 */
	private BukkitTask schedule(Runnable task, long delay, long period, boolean async) {
		BukkitTask t = new BukkitTask(++lastId, task, currentTick + delay, period, async);
		tasks.add(t);
		return t;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0, false).getTaskId();
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, period, false).getTaskId();
	}

	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return schedule(task, 0, 0, true);
	}

	public void cancelTask(int taskId) {
		for (BukkitTask t : new ArrayList<BukkitTask>(tasks)) {
			if (t.id == taskId) tasks.remove(t);
		}
	}

	/** One server tick: every task that is due runs, the synchronous ones on this thread. */
	public void tick() {
		currentTick++;
		for (BukkitTask t : new ArrayList<BukkitTask>(tasks)) {
			if (!tasks.contains(t) || t.nextRun > currentTick) continue;
			if (t.period > 0) {
				t.nextRun += t.period;
			} else {
				tasks.remove(t);
			}
			if (t.async) {
				Thread thread = new Thread(t.task);
				thread.setDaemon(true);
				thread.start();
			} else {
				try {
					t.task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
