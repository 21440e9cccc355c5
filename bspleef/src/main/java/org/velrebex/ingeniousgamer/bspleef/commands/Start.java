/*
 * Subcommand that starts a game's countdown, either for the game the sender is in or for the arena
 * id given.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Start implements SubCommand{
	

	public boolean onCommand(Player player, String[] args) {
		if(!(player.hasPermission("spleef.start") || player.isOp())) {
			player.sendMessage(ChatColor.RED+"No Permission");
			return true;
		
		}
		
		// With no id the sender's own game is used, so '/bs start' works from inside an arena,
		// while '/bs start 2' targets arena 2.
		if(args.length == 0) {
			GameManager.getInstance().getPlayerGame(player).countdown();
		}else{
			int id = Integer.parseInt(args[0]);
			GameManager.getInstance().getGame(id).countdown();
		}
		
		
		return true;
	
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs start <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Starts a game. If your in a game then the id is not required";
	}

}
