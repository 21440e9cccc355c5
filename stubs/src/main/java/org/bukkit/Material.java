// Stand-in for the Bukkit API's Material: the block and item ids of the code's era.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), SAND(12), GLASS(20), WOOL(35), SIGN_POST(63), WALL_SIGN(68), ICE(79), SNOW_BLOCK(80), BOW(261), ARROW(262);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() { return id; }

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}
