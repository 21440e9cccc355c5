// Stand-in for the Bukkit API's World: block ids, data and sign lines, and its falling blocks.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public class World {
	private final String name;
	private final HashMap<String, Block> blocks = new HashMap<String, Block>();
	private final ArrayList<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
	public List<Entity> getEntities() { return entities; }

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block b = blocks.get(key);
		if (b == null) {
			b = new Block(this, x, y, z);
			blocks.put(key, b);
		}
		return b;
	}

	public FallingBlock spawnFallingBlock(Location location, int blockId, byte blockData) {
		FallingBlock f = new FallingBlock(location, blockId, blockData);
		entities.add(f);
		return f;
	}

	/** The stand-in's explosions break no blocks and hurt nobody, as one of power 0 does. */
	public boolean createExplosion(Location loc, float power, boolean setFire) {
		return false;
	}

	/** There is no one to hear it. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
