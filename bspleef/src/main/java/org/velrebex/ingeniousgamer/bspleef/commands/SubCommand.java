/*
 * Contract shared by each subcommand: onCommand handles the arguments and help gives usage text.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.entity.Player;

public interface SubCommand {
	boolean onCommand(Player p, String args[]);
	String help(Player p);
	
	
	
}
