/*
 * Admin subcommand that asks the shared GameManager to create a new arena from the calling player.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class CreateArena implements SubCommand{
	
	public boolean onCommand(Player player, String[] args) {
		
		// Unauthorized callers get no reply; true is returned either way.
		if(player.hasPermission("spleef.admin") || player.isOp())
			GameManager.getInstance().createGame(player);
		return true;
	}

	@Override
	public String help(Player p) {
		return  ChatColor.GOLD+"/bs createarena "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Creates a new arena";
	}

	
}
