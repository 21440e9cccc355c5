// Stand-in for the Bukkit API's BlockState: a snapshot that update() writes back.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
	protected final Block block;
	private final int typeId;
	private final byte data;

	BlockState(Block block) {
		this.block = block;
		typeId = block.typeId;
		data = block.data;
	}

	public int getTypeId() { return typeId; }
	public MaterialData getData() { return new MaterialData(data); }

	public boolean update() {
		block.typeId = typeId;
		block.data = data;
		return true;
	}
}
