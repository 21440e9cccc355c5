/*
 * Player subcommand that adds the sender to the arena named by id, after checking that an id was
 * given and that the arena exists.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Join implements SubCommand {

	public boolean onCommand(Player player, String[] args) {
		// Without an argument there is nothing to look up, so the sender is prompted and nothing
		// else happens.
		if(args.length == 0){
			player.sendMessage(ChatColor.RED+"Please include an arena id");
			return true;
		}
		Game g = GameManager.getInstance().getGame(Integer.parseInt(args[0]));
		if(g == null){
			player.sendMessage(ChatColor.RED+"No arena with id "+args[0]);
		}else{
			g.addPlayer(player);
		}
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs join <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "allows you to join an arena. ";
	}

}
