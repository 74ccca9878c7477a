// Stand-in for CraftBukkit 1.10's CraftPlayer.
package org.bukkit.craftbukkit.v1_10_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
