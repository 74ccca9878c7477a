// Stand-in for CraftBukkit 1.15's CraftPlayer.
package org.bukkit.craftbukkit.v1_15_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
