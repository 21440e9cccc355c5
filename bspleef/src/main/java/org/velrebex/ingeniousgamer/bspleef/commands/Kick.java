/*
 * Moderator subcommand that resolves a player by name, finds their game through GameManager and
 * makes them leave it with the reason 'was kicked'.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Kick implements SubCommand{

	public boolean onCommand(Player player, String[] args) {
		// Needs spleef.kick or op, a separate node from the spleef.admin node the setup commands
		// check.
		if (!player.hasPermission("spleef.kick") && !player.isOp()) {
			player.sendMessage(ChatColor.RED+"No Permission");
		}else{
			Player p = Bukkit.getPlayer(args[0]);
			Game g = GameManager.getInstance().getPlayerGame(p);
			if(g == null){
				player.sendMessage(ChatColor.RED+args[0]+" is not in a game");
			}else{
				g.playerLeave(p, "was kicked");
			}
		}
		return false;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs kick <player> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Kicks a player out of a spleef game.";
	}
	
	

}
