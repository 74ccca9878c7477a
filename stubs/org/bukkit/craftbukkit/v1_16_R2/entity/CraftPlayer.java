// Stand-in for CraftBukkit 1.16's CraftPlayer.
package org.bukkit.craftbukkit.v1_16_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
