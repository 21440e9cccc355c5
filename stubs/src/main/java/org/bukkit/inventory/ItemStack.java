// Stand-in for the Bukkit API's ItemStack.
package org.bukkit.inventory;

import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final TreeMap<Integer, Integer> enchantments = new TreeMap<Integer, Integer>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		enchantments.put(ench.getId(), level);
	}

	/**
	 * This text differs from the form Bukkit's ItemStack.toString gives.
	 */
	@Override
	public String toString() {
		return type + " x" + amount + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
