// Stand-in for the Bukkit API's FallingBlock.
package org.bukkit.entity;

import org.bukkit.Location;

public class FallingBlock extends Entity {
	private final int blockId;
	private final byte blockData;

	public FallingBlock(Location location, int blockId, byte blockData) {
		super(EntityType.FALLING_BLOCK, location);
		this.blockId = blockId;
		this.blockData = blockData;
	}

	public int getBlockId() { return blockId; }
	public byte getBlockData() { return blockData; }
}
