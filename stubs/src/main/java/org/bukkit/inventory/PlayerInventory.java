// Stand-in for the Bukkit API: a player's 36 slots, slot 0 held in hand, then boots, leggings, chestplate and helmet at 36 to 39.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(40, "Inventory");
	}

	@Override
	public ItemStack[] getContents() {
		return Arrays.copyOf(super.getContents(), 36);
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getBoots() {
		return getItem(36);
	}
}
