/*
 * Subcommand that looks up the sender's current game through GameManager and has that game remove
 * them with the reason 'left the arena'.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Leave implements SubCommand {

	@Override
	public boolean onCommand(Player player, String[] args) {
		GameManager.getInstance().getPlayerGame(player).playerLeave(player, "left the arena");
		return false;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs leave "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Leave a game";
	}

	
}
