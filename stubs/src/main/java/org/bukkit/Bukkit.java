// Stand-in for the Bukkit API: the static front of the one running stand-in server.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Replaces any earlier server; Bukkit's setServer throws when one is already set.
	 */
	public static void setServer(Server s) { server = s; }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static String getIp() { return server.getIp(); }
	public static int getPort() { return server.getPort(); }
}
