/*
 * Opens a read-only inspection menu when a player right-clicks another player. The 54-slot menu,
 * titled from config, shows the target's held item and armor down one column, with placeholder
 * panes for empty slots. It also shows a head with health, food and occupied-slot count, plus a
 * barrier that closes it; every other slot is filled. The click handler finds the menu by
 * comparing inventory names with the same TitleMenu config value, cancels clicks in it, and closes
 * it when the barrier is clicked.
 */
package com.mivora.plugin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class RightClickListener implements Listener {
  private Main main;
  
  public RightClickListener(Main main) {
    this.main = main;
  }
  
  @EventHandler
  public void onRightClick(PlayerInteractEntityEvent e) {
    final Entity entity = e.getRightClicked();
    // Main.getPlugin gives the plugin instance Bukkit loaded, the same one Reload reloads, so menu
    // texts follow the last reload.
    Plugin pl = Main.getPlugin(Main.class);
    if (entity.getType().equals(EntityType.PLAYER) && entity instanceof Player) {
      // Player entities tagged with "NPC" metadata are ignored and open no menu.
      if (entity.hasMetadata("NPC"))
        return; 
      FileConfiguration config=pl.getConfig();
      // These strings are config keys, not texts; each getString below looks up the text stored
      // under its key.
      String TitleMenu = "TitleMenu";
      String ItemInHand = "IemInHand";
      String ItemInHandEmpty = "ItemInHandEmpty";
      String ItemInHead = "Head";
      String ItemInHeadEmpty = "HeadEmpty";
      String ItemInChestplate = "Chestplate";
      String ItemInChestplateEmpty = "ChestplateEmpty";
      String ItemInLeggings = "Leggings";
      String ItemInLeggingsEmpty = "LeggingsEmpty";
      String ItemInBoots = "Boots";
      String ItemInBootsEmpty = "BootsEmpty";
      String Health = "Health";
      String Hunger = "Hunger";
      String Items= "NumberItems";      
      Player player = (Player)e.getRightClicked();
      // A null holder means the menu belongs to no block or entity. The title is also the only way
      // inventoryClick recognises this menu.
      Inventory gui = Bukkit.createInventory(null, 54, config.getString(TitleMenu));
      ItemStack itemstack;
      // An empty hand is reported as an AIR item rather than null, so the type is checked here;
      // slot 1 then gets a named pane whose lore is the configured "empty" text.
      if (player.getItemInHand().getType().equals(Material.AIR)) {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInHand)));
        ArrayList<String> lores = new ArrayList<>();
        lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInHandEmpty)));
        meta.setLore(lores);
        glass.setItemMeta(meta);
        gui.setItem(1, glass);
      } else {
        itemstack = player.getItemInHand();
        gui.setItem(1, itemstack);
      } 
      // Empty armor slots come back as null. The pieces go down column 1 below the hand: slot =
      // row × 9 + 1, so helmet 10, chestplate 19, leggings 28, boots 37.
      if (player.getInventory().getHelmet() == null) {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInHead)));
        ArrayList<String> lores = new ArrayList<>();
        lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInHeadEmpty)));
        meta.setLore(lores);
        glass.setItemMeta(meta);
        gui.setItem(10, glass);
      } else {
        gui.setItem(10, player.getInventory().getHelmet());
      } 
      if (player.getInventory().getChestplate() == null) {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInChestplate)));
        ArrayList<String> lores = new ArrayList<>();
        lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInChestplateEmpty)));
        meta.setLore(lores);
        glass.setItemMeta(meta);
        gui.setItem(19, glass);
      } else {
        gui.setItem(19, player.getInventory().getChestplate());
      } 
      if (player.getInventory().getLeggings() == null) {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInLeggings)));
        ArrayList<String> lores = new ArrayList<>();
        lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInLeggingsEmpty)));
        meta.setLore(lores);
        glass.setItemMeta(meta);
        gui.setItem(28, glass);
      } else {
        gui.setItem(28, player.getInventory().getLeggings());
      } 
      if (player.getInventory().getBoots() == null) {
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta meta = glass.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInBoots)));
        ArrayList<String> lores = new ArrayList<>();
        lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(ItemInBootsEmpty)));
        meta.setLore(lores);
        glass.setItemMeta(meta);
        gui.setItem(37, glass);
      } else {
        gui.setItem(37, player.getInventory().getBoots());
      } 
      // A head item; its SkullMeta owner is set to the target's name so the head shows that
      // player.
      itemstack = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
      SkullMeta skullMeta = (SkullMeta)itemstack.getItemMeta();
      skullMeta.setOwner(player.getName());
      skullMeta.setDisplayName(ChatColor.GRAY + "Perfil de " + player.getName());
      ArrayList<String> lores = new ArrayList<>();
      // Each lore line is a configured prefix followed by the raw value; health is a double, so 20
      // health prints as "20.0 HP".
      lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(Health)) + player.getHealth() + " HP");
      lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(Hunger)) + player.getFoodLevel());
      lores.add(ChatColor.translateAlternateColorCodes('&', config.getString(Items)) + getOccupiedSlots(player.getInventory()));
      skullMeta.setLore(lores);
      itemstack.setItemMeta(skullMeta);
      // Slot 22 is row 2, column 4 (2 × 9 + 4), the centre of the third row.
      gui.setItem(22, itemstack);
      ItemStack close = new ItemStack(Material.BARRIER);
      ItemMeta closemeta = close.getItemMeta();
      closemeta.setDisplayName(ChatColor.RED + "Cerrar");
      close.setItemMeta(closemeta);
      // Slot 49 (5 × 9 + 4) is the middle of the bottom row.
      gui.setItem(49, close);
      // Runs after every fixed item is placed, so it only fills slots still null. As a result
      // every menu slot holds an item, and getCurrentItem in inventoryClick has an item to test
      // when a menu slot is clicked.
      for (int i = 0; i<54; i++) {
        if (gui.getItem(i) == null) {
          ItemStack nop = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15);
          ItemMeta nopMeta = nop.getItemMeta();
          nopMeta.setDisplayName(" ");
          nop.setItemMeta(nopMeta);
          gui.setItem(i, nop);
        }
      }      
      // The menu opens for the player who clicked, not for the target.
      e.getPlayer().openInventory(gui);
    } 
  }
  
  @EventHandler
  private void inventoryClick(InventoryClickEvent e) {
	  Plugin pl=Main.getPlugin(Main.class);
	  // getClickedInventory is null when the click lands outside the window, and such clicks are
	  // ignored.
	  Inventory open=e.getClickedInventory();
	  String TitleMenu = "TitleMenu";
	  FileConfiguration config=pl.getConfig();
	  Player player=(Player)e.getWhoClicked();
	  if (open == null) {
		  return;
 	}
	  // Clicks in the menu, and shift- or double-clicks below it, are cancelled, so items shown
	  // from the target cannot be taken.
	  if (open.getName().equals(config.getString(TitleMenu))) {
		  e.setCancelled(true);
		  // Only the barrier from slot 49 closes the menu; clicks on any other slot are just
		  // cancelled.
		  if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
			  player.closeInventory();
		  			}
		  	}
	  else if (e.getInventory().getName().equals(config.getString(TitleMenu)) && (e.isShiftClick() || e.getClick() == ClickType.DOUBLE_CLICK))
		  e.setCancelled(true);
	  }
  
  
  // Counts the occupied (non-null) slots of the inventory
  public int getOccupiedSlots(Inventory inventory) {
    // Counts non-null entries of getContents, i.e. used slots, not item amounts: three stacks of
    // 64 give 3.
    int i = 0;
    for (ItemStack is : inventory.getContents()) {
      if (is != null)
        i++; 
    } 
    return i;
  }
}
