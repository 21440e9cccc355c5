/*
 * Admin subcommand: looks up the arena whose id is the first argument and has its Game add a floor
 * using the calling player.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class AddFloor implements SubCommand{
	
	public boolean onCommand(Player player, String[] args) {
		// Callers lacking both permission and op get no reply.
		if(player.hasPermission("spleef.admin") || player.isOp()){
			int id = Integer.parseInt(args[0]);
			
			GameManager.getInstance().getGame(id).addFloor(player);
		}		
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs addfloor <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Adds a floor to the specified arena. The lowest floor will automaticly be used as the knockout point.";
	}

}
