// Stand-in for the Bukkit API's PlayerInventory: slots and the held slot.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int held;

	public ItemStack getItem(int index) { return items[index]; }
	public int getHeldItemSlot() { return held; }

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}
}
