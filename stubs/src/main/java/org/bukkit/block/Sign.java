// Stand-in for the Bukkit API's Sign: the lines of a sign block.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String[] getLines() { return lines.clone(); }

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update() {
		super.update();
		block.lines = lines.clone();
		return true;
	}
}
