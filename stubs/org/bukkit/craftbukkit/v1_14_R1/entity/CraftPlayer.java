// Stand-in for CraftBukkit 1.14's CraftPlayer.
package org.bukkit.craftbukkit.v1_14_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
