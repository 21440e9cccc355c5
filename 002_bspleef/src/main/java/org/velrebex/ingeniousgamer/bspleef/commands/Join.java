package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Join implements SubCommand {

	public boolean onCommand(Player player, String[] args) {
		GameManager.getInstance().getGame(Integer.parseInt(args[0])).addPlayer(player);		
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs join <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "allows you to join an arena. ";
	}

}
