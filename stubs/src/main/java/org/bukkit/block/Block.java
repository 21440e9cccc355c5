// Stand-in for the Bukkit API's Block: a type id, its data and, for a sign, four lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	int typeId;
	byte data;
	String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId() { return typeId; }
	public byte getData() { return data; }
	public Material getType() { return Material.getMaterial(typeId); }
	public Location getLocation() { return new Location(world, x, y, z); }

	public boolean setTypeId(int type) {
		typeId = type;
		return true;
	}

	public void setData(byte data) {
		this.data = data;
	}

	/** A snapshot of the block, a Sign for the two sign ids. */
	public BlockState getState() {
		return typeId == Material.SIGN_POST.getId() || typeId == Material.WALL_SIGN.getId() ? new Sign(this) : new BlockState(this);
	}
}
