/*
 * Admin subcommand that enables the arena whose id is the first argument and tells the sender
 * whether it worked.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class Enable implements SubCommand{
	
	public boolean onCommand(Player player, String[] args) {
		
		if(!(player.hasPermission("spleef.admin") || player.isOp())) {			
			player.sendMessage(ChatColor.RED+"No Permission");			
		}else {
			int id = Integer.parseInt(args[0]);
			Game g = GameManager.getInstance().getGame(id);
			// getGame yields null for an unknown id, so the sender is told and enable is skipped.
			if(g == null){
				player.sendMessage(ChatColor.RED+"No arena with id "+id);
				return true;
			}
			g.enable();
			player.sendMessage(ChatColor.GREEN+"Enabled arena!");	
		}
		// Every path, refused or not, returns true.
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs enable <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Enables an arena.";
	}
}
