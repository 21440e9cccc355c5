/*
 * Admin test subcommand that sleeps the calling thread for the given number of seconds, so the
 * anti-nuker's reaction to lag can be observed.
 */
package org.velrebex.ingeniousgamer.bspleef.commands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Lag implements SubCommand{

	public boolean onCommand(Player player, String[] args) {
		if(!(player.hasPermission("spleef.admin") || player.isOp())) {
			player.sendMessage(ChatColor.RED+"No Permission");
			return true;
		}
		try {
			player.sendMessage("Simulating lag to test how the anti-nuker responds to server lag.");
			// Seconds become milliseconds for Thread.sleep; for example '3' gives 3000.
			long lag = Long.parseLong(args[0])*1000;
			Thread.sleep(lag);
			player.sendMessage(ChatColor.GREEN+args[0]+" second lag simulated");
		} catch (NumberFormatException e) {		
			player.sendMessage(ChatColor.RED+args[0]+" is not a number");
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return true;
	}

	@Override
	public String help(Player p) {
		// Returns null, so no usage text is offered.
		return null;
	}

}
