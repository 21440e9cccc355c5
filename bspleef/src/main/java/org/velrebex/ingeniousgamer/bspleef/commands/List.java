/*
 * Subcommand that sends, as one message, each active player of the arena with the given id.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class List implements SubCommand{

	@Override
	public boolean onCommand(Player player, String[] args) {
		int id = Integer.parseInt(args[0]);
		String s = "";
		for(Player p : GameManager.getInstance().getGame(id).getActivePlayers()) {
			// Each entry is name, colon and online flag, then a space; for example 'a:true b:false
			// '.
			s += p.getName()+":"+p.isOnline() +" ";
		}
		player.sendMessage(s);
		
		return false;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs list <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "List all players in a game";
	}

}
