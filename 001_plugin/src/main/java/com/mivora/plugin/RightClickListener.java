/*
 * Builds a read-only profile view of another player when someone right-clicks them, and keeps that
 * view locked. onRightClick fills a 54-slot chest with several things: the target's held item and
 * armor down the second column, a head showing health, food and occupied-slot count in the centre,
 * and a barrier at the bottom. Empty places get named placeholder panes, and the rest is padded.
 * inventoryClick recognises the view by its title suffix, cancels every click and closes the view
 * on the barrier. getOccupiedSlots supplies the slot count for the head's lore.
 */
package com.mivora.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class RightClickListener implements Listener {
	private Main main;
	public RightClickListener(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onRightClick(PlayerInteractEntityEvent e)
	{
		// Only players open a profile: the type check and instanceof guard the cast below, and
		// entities carrying NPC metadata return early.
		if(e.getRightClicked().getType().equals(EntityType.PLAYER)) {
			if(e.getRightClicked() instanceof Player) {
				if(e.getRightClicked().hasMetadata("NPC")) { return; } else {
				Player player = (Player) e.getRightClicked();
				// Six rows of nine make 54 slots, numbered 0 to 53 row by row; the title ends in
				// "'s Profile", which inventoryClick matches to lock the view.
				Inventory gui = Bukkit.createInventory(null, 9*6, ChatColor.GRAY + player.getName() + "'s Profile");
				
				// The held item is tested against AIR while the armor below is tested against
				// null; either way the slot gets a named placeholder pane instead of the item.
				if(player.getItemInHand().getType().equals(Material.AIR)) {
					ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
					ItemMeta meta = glass.getItemMeta();
					meta.setDisplayName(ChatColor.YELLOW + "Item Held");
					List<String> lore = new ArrayList<>();
					lore.add(ChatColor.RED + "Empty!");
					meta.setLore(lore);
					glass.setItemMeta(meta);
					gui.setItem(1, glass);
				} else {
					ItemStack itemInHand = player.getItemInHand();
					gui.setItem(1, itemInHand);
				}
				// Slots 10, 19, 28 and 37 are column 1 of rows 1 to 4 (row × 9 + 1, e.g. 3 × 9 + 1
				// = 28), so helmet to boots stack under the held item in slot 1.
				if(player.getInventory().getHelmet() == null) {
					ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
					ItemMeta meta = glass.getItemMeta();
					meta.setDisplayName(ChatColor.YELLOW + "Helmet");
					List<String> lore = new ArrayList<>();
					lore.add(ChatColor.RED + "Empty!");
					meta.setLore(lore);
					glass.setItemMeta(meta);
					gui.setItem(10, glass);
				} else {
					gui.setItem(10, player.getInventory().getHelmet());
				}
				if(player.getInventory().getChestplate() == null) {
					ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
					ItemMeta meta = glass.getItemMeta();
					meta.setDisplayName(ChatColor.YELLOW + "Chestplate");
					List<String> lore = new ArrayList<>();
					lore.add(ChatColor.RED + "Empty!");
					meta.setLore(lore);
					glass.setItemMeta(meta);
					gui.setItem(19, glass);
				} else {
					gui.setItem(19, player.getInventory().getChestplate());
				}
				if(player.getInventory().getLeggings() == null) {
					ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
					ItemMeta meta = glass.getItemMeta();
					meta.setDisplayName(ChatColor.YELLOW + "Leggings");
					List<String> lore = new ArrayList<>();
					lore.add(ChatColor.RED + "Empty!");
					meta.setLore(lore);
					glass.setItemMeta(meta);
					gui.setItem(28, glass);
				} else {
					gui.setItem(28, player.getInventory().getLeggings());
				}
				if(player.getInventory().getBoots() == null) {
					ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
					ItemMeta meta = glass.getItemMeta();
					meta.setDisplayName(ChatColor.YELLOW + "Boots");
					List<String> lore = new ArrayList<>();
					lore.add(ChatColor.RED + "Empty!");
					meta.setLore(lore);
					glass.setItemMeta(meta);
					gui.setItem(37, glass);
				} else {
					gui.setItem(37, player.getInventory().getBoots());
				}
				ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				SkullMeta skullMeta = (SkullMeta) head.getItemMeta();
				skullMeta.setOwner(player.getName());
				skullMeta.setDisplayName(ChatColor.GRAY + player.getName() + "'s Profile");
				List<String> lore = new ArrayList<>();
				// getHealth returns a double, so full health prints as "20.0 HP".
				lore.add(ChatColor.RED + "\u2764 Health " + ChatColor.WHITE + player.getHealth() + " HP");
				lore.add(ChatColor.AQUA + "\u2668 Food " + ChatColor.WHITE + player.getFoodLevel());
				// Counts filled slots, not item amounts.
				lore.add(ChatColor.LIGHT_PURPLE + "\u2694 Items in Inventory " + ChatColor.WHITE + getOccupiedSlots(player.getInventory()));
				
				skullMeta.setLore(lore);
				head.setItemMeta(skullMeta);
				// Slot 22 is row 2, column 4, the centre of the grid; slot 49 (5 × 9 + 4) puts the
				// close barrier at the middle of the bottom row.
				gui.setItem(22, head);
				
				ItemStack close = new ItemStack(Material.BARRIER);
				ItemMeta closemeta = close.getItemMeta();
				closemeta.setDisplayName(ChatColor.RED + "Close");
				close.setItemMeta(closemeta);
				gui.setItem(49, close);
				
				// fill every remaining slot with a black pane
				for(int i = 0; i < 54; i++) {
				      // The padding must run last: it only touches slots still null, so the items
				      // and placeholder panes set above are kept.
				      if(gui.getItem(i) == null) {
				        ItemStack nop = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
				        ItemMeta meta = nop.getItemMeta();
				        meta.setDisplayName(" ");
				        nop.setItemMeta(meta);
				        gui.setItem(i, nop);
				      }
				  }
				

				// The view opens for the player who clicked, not for the player it shows.
				e.getPlayer().openInventory(gui);
				
			}
			} 
		}
	}
	
	@EventHandler
	private void inventoryClick(InventoryClickEvent e) {
		Player pl = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;
		
		// A click outside the window has no clicked inventory, so it is ignored before the title
		// check.
		if(e.getClickedInventory() == null) return;
		
		// Any view whose title contains the suffix is treated as a profile; cancelling each click
		// keeps items from being moved in or out, and only a barrier click closes it.
		if(e.getView().getTitle().contains("'s Profile"))
		{
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().getType().equals(Material.BARRIER)) {
				pl.closeInventory();
			}
		}
	}
	// counts the occupied slots of the inventory
	public int getOccupiedSlots(Inventory inventory) {
	    // Each non-null slot adds 1 whatever its amount, so a stack of 64 and a single item
	    // together give 2.
	    int i = 0;
	    for (ItemStack is : inventory.getContents())
	        if (is != null)
	            i++;
	    return i;
	}

}
