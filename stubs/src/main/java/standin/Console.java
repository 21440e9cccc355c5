// Stand-in server's console: starts the stand-in host with one plug-in and plays the host's part, one line a step.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

public class Console {
	private static final List<String> NAMED = Arrays.asList("login", "op", "perm", "cmd", "move", "select", "shoot", "drop", "where");
	private final Server server;
	private final World world;
	private final JavaPlugin plugin;

	/** Starts a server in the folder (data under plugins/NAME) and enables the plug-in jar or classes folder. */
	public Console(File pluginFile, File folder, PrintStream out) throws Exception {
		server = new Server(folder, out);
		Bukkit.setServer(server);
		world = server.getWorlds().get(0);
		plugin = (JavaPlugin) server.getPluginManager().loadPlugin(pluginFile);
		plugin.onEnable();
	}

	private Location location(String[] a, int from) {
		return new Location(world, Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
	}

	private int number(String[] a, int index) {
		return Integer.parseInt(a[index]);
	}

	public void exec(String line) {
		String[] a = line.trim().split("\\s+");
		PluginManager pm = server.getPluginManager();
		// The player a step names is logged in if he is not.
		Player p = NAMED.contains(a[0]) ? server.login(a[1]) : null;
		if (a[0].equals("login") || a[0].isEmpty()) {
			return;
		} else if (a[0].equals("op")) {
			p.setOp(true);
		} else if (a[0].equals("perm")) {
			p.addPermission(a[2]);
		} else if (a[0].equals("cmd")) {
			server.dispatchCommand(p, line.trim().split("\\s+", 3)[2]);
		} else if (a[0].equals("move")) {
			// A real server raises a teleport event here and fires a move event before a walk,
			// which can stop the walk; in this stub the move event comes after the teleport, and
			// cancelling it changes nothing.
			p.teleport(location(a, 2));
			pm.callEvent(new PlayerMoveEvent(p));
		} else if (a[0].equals("select")) {
			((WorldEditPlugin) pm.getPlugin("WorldEdit")).setSelection(p, new Selection(location(a, 2), location(a, 5)));
		} else if (a[0].equals("fill")) {
			for (int x = Math.min(number(a, 1), number(a, 4)); x <= Math.max(number(a, 1), number(a, 4)); x++) {
				for (int y = Math.min(number(a, 2), number(a, 5)); y <= Math.max(number(a, 2), number(a, 5)); y++) {
					for (int z = Math.min(number(a, 3), number(a, 6)); z <= Math.max(number(a, 3), number(a, 6)); z++) {
						world.getBlockAt(x, y, z).setTypeId(number(a, 7));
					}
				}
			}
		} else if (a[0].equals("block")) {
			Block b = world.getBlockAt(number(a, 1), number(a, 2), number(a, 3));
			BlockState state = b.getState();
			server.print(b.getTypeId() + " " + b.getData() + (state instanceof Sign ? " " + Arrays.toString(((Sign) state).getLines()) : ""));
		} else if (a[0].equals("shoot")) {
			Vector v = new Vector(Double.parseDouble(a[5]), Double.parseDouble(a[6]), Double.parseDouble(a[7]));
			pm.callEvent(new ProjectileHitEvent(new Projectile(p, location(a, 2), v)));
		} else if (a[0].equals("drop")) {
			PlayerDropItemEvent e = new PlayerDropItemEvent(p);
			pm.callEvent(e);
			// The whole held stack is cleared and no item appears in the world, whereas a real
			// server drops the item as an entity.
			if (!e.isCancelled()) p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
			server.print("[" + p.getName() + " drop] " + (e.isCancelled() ? "cancelled" : "dropped"));
		} else if (a[0].equals("land")) {
			for (Entity e : new ArrayList<Entity>(world.getEntities())) {
				EntityChangeBlockEvent event = new EntityChangeBlockEvent(e);
				pm.callEvent(event);
				if (!event.isCancelled()) {
					e.getLocation().getBlock().setTypeId(((FallingBlock) e).getBlockId());
					e.getLocation().getBlock().setData(((FallingBlock) e).getBlockData());
				}
				e.remove();
			}
		} else if (a[0].equals("tick")) {
			for (int i = 0; i < number(a, 1); i++) {
				server.getScheduler().tick();
			}
		} else if (a[0].equals("where")) {
			PlayerInventory inv = p.getInventory();
			server.print("[" + p.getName() + " where] " + p.getLocation() + " " + p.getGameMode() + " " + inv.getItem(0) + " | " + inv.getItem(1));
		} else {
			server.print("unknown: " + line);
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Arguments: the plug-in jar and the server folder; the steps come on standard input. */
	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args[0]), new File(args[1]), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				console.exec(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		console.stop();
	}
}
