// Stand-in for the Bukkit API's Server: one world, the players, plug-ins, scheduler and commands.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class Server {
	private final PrintStream out;
	private final World world = new World("world");
	private final ArrayList<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File folder, PrintStream out) {
		this.out = out;
		pluginManager = new PluginManager(new File(folder, "plugins"));
		pluginManager.addPlugin("WorldEdit", new WorldEditPlugin());
	}

	/** Prints a line on the console with the colour codes removed. */
	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	public List<World> getWorlds() { return Arrays.asList(world); }

	public World getWorld(String name) {
		// Like the real server, a null name is refused (here with a NullPointerException).
		return name.equals(world.getName()) ? world : null;
	}

	/** Logs a player in, by name: a known player comes back where he was. */
	public Player login(String name) {
		Player p = null;
		for (Player known : players) {
			if (known.getName().equalsIgnoreCase(name)) p = known;
		}
		if (p == null) {
			p = new Player(name, world.getSpawnLocation());
			players.add(p);
		}
		p.setOnline(true);
		return p;
	}

	public Player[] getOnlinePlayers() {
		ArrayList<Player> online = new ArrayList<Player>();
		for (Player p : players) {
			if (p.isOnline()) online.add(p);
		}
		return online.toArray(new Player[0]);
	}

	public Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	/** The online player whose name starts with the given one, the shortest such name first. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player p : getOnlinePlayers()) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || p.getName().length() < found.getName().length())) found = p;
		}
		return found;
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return getOnlinePlayers().length;
	}

	public GameMode getDefaultGameMode() { return GameMode.SURVIVAL; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public String getIp() { return ""; }
	public int getPort() { return 25565; }

	/** Hands "label args..." to the plug-in whose plugin.yml names the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (Plugin p : pluginManager.getPlugins()) {
			JavaPlugin plugin = (JavaPlugin) p;
			if (plugin.getDescription() != null && plugin.getDescription().getCommands().containsKey(words[0])) {
				try {
					plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					e.printStackTrace();
					sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}
}
