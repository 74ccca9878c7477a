// Stand-in for CraftBukkit 1.13's CraftPlayer.
package org.bukkit.craftbukkit.v1_13_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
