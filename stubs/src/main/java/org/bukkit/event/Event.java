// Stand-in for the Bukkit API's Event; here every event carries the cancelled flag of Cancellable.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
