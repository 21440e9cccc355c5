/*
 * Subcommand that writes an arena's floor to disk through Game.saveFloorToDisk, the counterpart of
 * the load command.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class SaveFloor implements SubCommand{

	@Override
	public boolean onCommand(Player player, String[] args) {
		// Only spleef.admin.save is checked; refused callers get no reply.
		if(player.hasPermission("spleef.admin.save")){
			// Exactly one id argument is required.
			if(args.length == 1){
				Game g = GameManager.getInstance().getGame(Integer.parseInt(args[0]));
				// An unknown id yields null, and the save is skipped without a message.
				if(g!=null){
					g.saveFloorToDisk();
					player.sendMessage(ChatColor.GREEN+"Floor saved to disk!");
				}
			}else{
				player.sendMessage(ChatColor.RED+"Please include an arena id");
			}
		}
		
		return false;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD+"/bs save <id> "+ChatColor.DARK_RED+
		" - "+ChatColor.YELLOW+ "Saves a floor to disk ";
	}
	
	

}
