/*
 * Loads the profile-menu plug-in fresh into the console host before each test, has alice
 * right-click an entity and reads the menu that opens in her view. Clicks go out as events through
 * the shared plugin manager, and results come back from her open view and from each event's
 * cancelled flag. The tests pin the menu's title, size, layout and mirrored armour. They also
 * check that NPCs and mobs open nothing, and which clicks are cancelled or close the menu.
 */
package com.mivora.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.ConsoleHost;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private final Player alice = new Player("alice", 20, 20);
	/**
	 * Alice does all the clicking, and bob's health 17.5 and food level 9 must appear in the skull
	 * lore.
	 */
	private final Player bob = new Player("bob", 17.5, 9);

	@Before
	public void enable() throws Exception {
		// A new host swaps in an empty plugin manager, so the listeners from earlier tests stop
		// firing.
		new ConsoleHost().load(new File("target/classes"));
	}

	private Inventory rightClick(Entity target) throws Exception {
		Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(alice, target));
		return alice.getOpenInventory() == null ? null : alice.getOpenInventory().getTopInventory();
	}

	private boolean click(int rawSlot) throws Exception {
		InventoryClickEvent event = new InventoryClickEvent(alice.getOpenInventory(), rawSlot, ClickType.LEFT);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private static void assertItem(ItemStack item, Material type, int data, String name, String... lore) {
		// Joining expected and actual into one string shows every field when the check fails. With
		// no lore given, both sides read [], so the lore goes unchecked; the barrier, for example,
		// must read BARRIER:0 §cClose [].
		assertEquals(type + ":" + data + " " + name + " " + Arrays.asList(lore), item.getType() + ":" + item.getDurability()
				+ " " + item.getItemMeta().getDisplayName() + " " + (lore.length == 0 ? "[]" : item.getItemMeta().getLore()));
	}

	@Test
	public void enabledPluginOpensTheProfileMenuOnRightClick() throws Exception {
		// One stone in a main slot gives the count 1 in the skull lore.
		bob.getInventory().setItem(5, new ItemStack(Material.STONE));
		Inventory menu = rightClick(bob);
		assertEquals(ChatColor.GRAY + "bob's Profile", menu.getName());
		assertEquals(54, menu.getSize());
		String[] panes = { "Item Held", "Helmet", "Chestplate", "Leggings", "Boots" };
		int[] slots = { 1, 10, 19, 28, 37 };
		for (int i = 0; i < slots.length; i++) {
			assertItem(menu.getItem(slots[i]), Material.STAINED_GLASS_PANE, 0, ChatColor.YELLOW + panes[i], ChatColor.RED + "Empty!");
		}
		assertItem(menu.getItem(22), Material.SKULL_ITEM, 3, ChatColor.GRAY + "bob's Profile",
				ChatColor.RED + "\u2764 Health " + ChatColor.WHITE + "17.5 HP",
				ChatColor.AQUA + "\u2668 Food " + ChatColor.WHITE + "9",
				ChatColor.LIGHT_PURPLE + "\u2694 Items in Inventory " + ChatColor.WHITE + "1");
		assertEquals("bob", ((SkullMeta) menu.getItem(22).getItemMeta()).getOwner());
		assertItem(menu.getItem(49), Material.BARRIER, 0, ChatColor.RED + "Close");
		assertItem(menu.getItem(0), Material.STAINED_GLASS_PANE, 15, " ");
	}

	@Test
	public void wornItemsAreShownAndNpcsOrOtherEntitiesOpenNothing() throws Exception {
		assertNull(rightClick(new Player("npc", 20, 20, "NPC")));
		assertNull(rightClick(new Entity(EntityType.ZOMBIE, "zed")));
		Material[] worn = { Material.DIAMOND_SWORD, Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS,
				Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET };
		int[] slots = { 0, 36, 37, 38, 39 };
		for (int i = 0; i < slots.length; i++) {
			bob.getInventory().setItem(slots[i], new ItemStack(worn[i]));
		}
		Inventory menu = rightClick(bob);
		// Hand slot 0 and the boots, leggings, chestplate and helmet at slots 36 to 39 must show
		// at menu slots 1, 37, 28, 19 and 10.
		int[] shown = { 1, 37, 28, 19, 10 };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(worn[i], menu.getItem(shown[i]).getType());
		}
	}

	@Test
	public void clicksInTheProfileAreCancelledTheBarrierClosesAndOutsideIsIgnored() throws Exception {
		rightClick(bob);
		assertTrue(click(1));
		// Raw slot 54 is alice's own slot 0, just past the 54-slot menu.
		assertTrue(click(54));
		assertFalse(click(-999));
		assertNotNull(alice.getOpenInventory());
		assertTrue(click(49));
		assertNull(alice.getOpenInventory());
	}
}
