// Stand-in for CraftBukkit 1.9's CraftPlayer.
package org.bukkit.craftbukkit.v1_9_R2.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
