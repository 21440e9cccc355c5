/*
 * Plug-in entry point: onEnable sets up settings before the arena list, because GameManager.setup
 * reads the arena count from the system.yml that SettingsManager loads. It then registers the
 * listeners, the /bs sub-commands by name, a per-tick task that empties the nuke counter and one
 * asynchronous statistics push. onCommand refuses non-players, routes /bs <name> to the matching
 * sub-command and lists help for a missing or unknown name.
 */
package org.velrebex.ingeniousgamer.bspleef;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.velrebex.ingeniousgamer.bspleef.commands.*;
import org.velrebex.ingeniousgamer.bspleef.events.DropItem;
import org.velrebex.ingeniousgamer.bspleef.events.InteractEvent;
import org.velrebex.ingeniousgamer.bspleef.events.PlayerMove;
import org.velrebex.ingeniousgamer.bspleef.util.StatPush;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

public class Spleef extends JavaPlugin
{
	public static boolean hasTabAPI = false;

	private HashMap<String, SubCommand> commands = new HashMap<String, SubCommand>();

	public void onEnable(){
		SettingsManager.getInstance().setup(this);
		GameManager.getInstance().setup(this);

		PluginManager pm = getServer().getPluginManager();
		hasTabAPI = pm.getPlugin("TabAPI") != null;
		pm.registerEvents(new InteractEvent(), this);
		pm.registerEvents(new DropItem(), this);
		pm.registerEvents(new PlayerMove(), this);

		// Keys are the lower-case first argument that onCommand looks up; some differ from the
		// class names, e.g. setsigns runs SetWall and setlose runs SetDeath.
		commands.put("addfloor", new AddFloor());
		commands.put("createarena", new CreateArena());
		commands.put("disable", new Disable());
		commands.put("enable", new Enable());
		commands.put("join", new Join());
		commands.put("kick", new Kick());
		commands.put("lag", new Lag());
		commands.put("leave", new Leave());
		commands.put("list", new List());
		commands.put("load", new LoadFloor());
		commands.put("nuke", new Nuke());
		commands.put("resetfloor", new ResetFloor());
		commands.put("save", new SaveFloor());
		commands.put("setlose", new SetDeath());
		commands.put("setspawn", new SetSpawn());
		commands.put("setwin", new SetWin());
		commands.put("start", new Start());
		commands.put("setsigns", new SetWall());

		// The nuke counter counts the hits of one tick only.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			@Override
			public void run() {
				GameManager.nukeCheck.clear();
			}
		}, 0, 1);
		// Runs once per enable on another thread, so its work does not hold up the server thread.
		getServer().getScheduler().runTaskAsynchronously(this, new Runnable(){
			@Override
			public void run() {
				new StatPush().check();
			}
		});
	}

	public WorldEditPlugin getWorldEdit(){
		return (WorldEditPlugin) getServer().getPluginManager().getPlugin("WorldEdit");
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players can use /bs");
			return true;
		}
		Player p = (Player) sender;
		// The name is matched case-insensitively and then dropped from the arguments: "bs Join 1"
		// finds join and passes it ["1"], and its return value becomes this command's result.
		SubCommand sub = args.length == 0 ? null : commands.get(args[0].toLowerCase());
		if(sub == null){
			for(SubCommand s : commands.values()){
				String help = s.help(p);
				// Sub-commands whose help is null or empty are left out of the listing.
				if(help != null && help.length() > 0){
					p.sendMessage(help);
				}
			}
			return true;
		}
		return sub.onCommand(p, Arrays.copyOfRange(args, 1, args.length));
	}
}
