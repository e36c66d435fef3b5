// Stand-in for the Bukkit API: a player; what it is shown and told is printed.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final double health;
	private final int foodLevel;
	private final PlayerInventory inventory = new PlayerInventory();
	private InventoryView view;

	public Player(String name, double health, int foodLevel, String... metadata) {
		super(EntityType.PLAYER, name, metadata);
		this.health = health;
		this.foodLevel = foodLevel;
	}

	public double getHealth() {
		return health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Slot 0 is always the hand here, whereas Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory top) {
		view = new InventoryView(this, top);
		System.out.println(getName() + " sees \"" + top.getName() + "\"");
		for (int i = 0; i < top.getSize(); i++) {
			System.out.println("  " + i + ": " + top.getItem(i));
		}
		return view;
	}

	/**
	 * No close event fires here, unlike Bukkit.
	 */
	public void closeInventory() {
		view = null;
		System.out.println(getName() + "'s inventory closed");
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to " + getName() + ": " + message);
	}
}
