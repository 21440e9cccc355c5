// Stand-in for WorldEdit's WorldEditPlugin, registered as "WorldEdit": each player's cuboid selection.
package com.sk89q.worldedit.bukkit;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.selections.Selection;

public class WorldEditPlugin extends JavaPlugin {
	private final HashMap<Player, Selection> selections = new HashMap<Player, Selection>();

	public Selection getSelection(Player player) {
		return selections.get(player);
	}

	public void setSelection(Player player, Selection selection) {
		selections.put(player, selection);
	}
}
