// Stand-in for CraftBukkit 1.11's CraftPlayer.
package org.bukkit.craftbukkit.v1_11_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
