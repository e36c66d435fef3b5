// Stand-in for the Bukkit API: the item types that the plug-ins name, and a few to wear and hold.
package org.bukkit;

public enum Material {
	AIR, STAINED_GLASS_PANE, SKULL_ITEM, BARRIER, STONE,
	DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
