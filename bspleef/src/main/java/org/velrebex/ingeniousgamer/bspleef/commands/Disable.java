/*
 * Admin subcommand that disables one arena by id, or every arena known to GameManager when no
 * argument is given, then confirms to the sender.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Disable implements SubCommand{
	
	public boolean onCommand(Player player, String[] args) {
		
		// Permission or op is required; a refusal returns early, so no arena is touched.
		if(!(player.hasPermission("spleef.admin") || player.isOp())) {
			player.sendMessage(ChatColor.RED+"No Permission");
			return true;
		}
		
		// No id means disable all, so a bare '/bs disable' loops over each Game.
		if(args.length == 0) {
			for(Game g : GameManager.getInstance().getGames()) 
				g.disable();
			player.sendMessage(ChatColor.GREEN+"All arenas have been disabled");
			return true;
		}
		
		int id = Integer.parseInt(args[0]);
		GameManager.getInstance().getGame(id).disable();
		player.sendMessage(ChatColor.GREEN+"Arena Disabled");
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs disable <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Disabled an arena. If no ID is included, disables all arenas. ";
	}

}
