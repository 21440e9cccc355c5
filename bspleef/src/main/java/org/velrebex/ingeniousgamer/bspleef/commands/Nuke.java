/*
 * Admin subcommand that calls nuke on the arena whose id is the first argument; it sends no
 * confirmation.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Nuke implements SubCommand {

	@Override
	public boolean onCommand(Player player, String[] args) {
		if(!(player.hasPermission("spleef.admin") || player.isOp())) {
			player.sendMessage(ChatColor.RED+"No Permission");
			return true;
		}
		int id = Integer.parseInt(args[0]);
		GameManager.getInstance().getGame(id).nuke();
		return false;
	}

	@Override
	public String help(Player p) {
		// Returns an empty usage line.
		return "";
	}

	
}
