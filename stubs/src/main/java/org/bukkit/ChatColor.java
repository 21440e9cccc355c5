// Stand-in for the Bukkit API's ChatColor: the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("\u00A7[0-9a-fk-or]", "");
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
