// Stand-in for Bukkit's Material: the blocks and items that this plugin and the stand-in server use.
package org.bukkit;

public enum Material {
	AIR, BOW, CHEST, JACK_O_LANTERN, PUMPKIN, STONE
}
