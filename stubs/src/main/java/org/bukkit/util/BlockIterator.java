// Stand-in for the Bukkit API's BlockIterator: the blocks a ray passes through, nearest first.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
	private final ArrayList<Block> blocks = new ArrayList<Block>();
	private int next = 0;

	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		// Sampling every 0.05 blocks can miss a block that the ray only clips; Bukkit walks the
		// blocks exactly.
		for (double d = 0; d <= maxDistance; d += 0.05) {
			Block b = new Location(world, start.getX() + direction.getX() * d, start.getY() + yOffset + direction.getY() * d, start.getZ() + direction.getZ() * d).getBlock();
			if (!blocks.contains(b)) blocks.add(b);
		}
	}

	public boolean hasNext() {
		return next < blocks.size();
	}

	public Block next() {
		return blocks.get(next++);
	}
}
