// Stand-in for the Bukkit API: entity kinds.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE
}
