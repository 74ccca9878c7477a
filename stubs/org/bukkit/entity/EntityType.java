// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, ARROW, BAT, COW, DROPPED_ITEM, FALLING_BLOCK, HUSK, LIGHTNING, PLAYER, SKELETON, STRAY, ZOMBIE
}
