/*
 * Admin subcommand that hands the sender to the given arena's setSpawn under the key 'join', the
 * point joining players are sent to.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class SetSpawn implements SubCommand{
	
	
	public boolean onCommand(Player player, String[] args) {
		if(!(player.hasPermission("spleef.admin") || player.isOp())) {
			player.sendMessage(ChatColor.RED+"No Permission");			
		}else{
			int id = Integer.parseInt(args[0]);
			
			
			// This is the same call the win and lose commands make; only the key differs.
			GameManager.getInstance().getGame(id).setSpawn(player,"join");
		}
		return false;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs setspawn <id>"+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Sets the join point for an arena";
		}
	
	
}
