// Stand-in for CraftBukkit 1.17's CraftPlayer.
package org.bukkit.craftbukkit.v1_17_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
