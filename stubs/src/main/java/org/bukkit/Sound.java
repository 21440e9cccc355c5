// Stand-in for the Bukkit API's Sound.
package org.bukkit;

public enum Sound {
	FUSE
}
