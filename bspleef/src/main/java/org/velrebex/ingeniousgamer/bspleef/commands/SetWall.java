/*
 * Registers a lobby sign wall for an arena. The command checks permission, parses the arena id
 * from its single argument, reads the player's WorldEdit selection and passes that selection's
 * corner points with the id to SettingsManager.setSigns.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.velrebex.ingeniousgamer.bspleef.GameManager;
import org.velrebex.ingeniousgamer.bspleef.SettingsManager;

public class SetWall implements SubCommand {

	@Override
	public boolean onCommand(Player p, String[] args) {
		// Players with neither the permission nor operator status get no message; returning true
		// still marks the command as handled.
		if(!(p.hasPermission("spleef.signs") || p.isOp()))
			return true;

		// Any other argument count does nothing.
		if(args.length == 1){
			int gameid;
			try{
				gameid = Integer.parseInt(args[0]);
			}catch(NumberFormatException e){
				p.sendMessage(ChatColor.RED+"Please include an arena id");
				return true;
			}
			WorldEditPlugin we = GameManager.getInstance().getPlugin().getWorldEdit();
			Selection sel = we.getSelection(p);
			if(sel == null){
				p.sendMessage(ChatColor.RED + "You must make a WorldEdit Selection first");
				return true;
			}
			// The selection's maximum and minimum points are opposite corners of the wall region.
			Location max = sel.getMaximumPoint();
			Location min = sel.getMinimumPoint();
			SettingsManager.getInstance().setSigns(min,max,gameid);
		}
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GOLD + "/bs setsigns #" + ChatColor.DARK_RED + " - " + ChatColor.YELLOW + "Creates a new lobby wall";
	}
}
