package org.velrebex.ingeniousgamer.bspleef.util;

import org.bukkit.ChatColor;

public class NameUtil
{
	/** A player's name as knockout messages show it. */
	public static String stylize(String name){
		return ChatColor.YELLOW + name;
	}
}
