// Stand-in for the Bukkit API's Player: name, op, permissions, inventory, game mode; messages go to the console.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final HashSet<String> permissions = new HashSet<String>();
	private boolean op, online, flying, allowFlight;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public GameMode getGameMode() { return gameMode; }
	public boolean isOp() { return op; }
	public boolean isOnline() { return online; }

	/** An op has every permission; anyone else those given him. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	/** The client would be sent the inventory again; the stand-in has no client. */
	public void updateInventory() {
	}

	/** An offline player gets nothing. */
	public void sendMessage(String message) {
		if (online) Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().print("[" + name + " kicked] " + message);
		online = false;
	}
}
