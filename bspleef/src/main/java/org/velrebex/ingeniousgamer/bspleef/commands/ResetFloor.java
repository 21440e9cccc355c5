/*
 * Admin subcommand that calls resetFloor on the arena with the given id, which by its help text
 * clears that arena's floor selection, then confirms.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class ResetFloor implements SubCommand{
	
	
	public boolean onCommand(Player player, String[] args) {
		// Callers without spleef.admin are dropped silently.
		if(!player.hasPermission("spleef.admin"))
			return true;
		int id = Integer.parseInt(args[0]);
		GameManager.getInstance().getGame(id).resetFloor();
		player.sendMessage(ChatColor.GREEN+"Floor Reset");
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs resetfloor <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Resets the floor selection for an arena. ";
	}
	
}
