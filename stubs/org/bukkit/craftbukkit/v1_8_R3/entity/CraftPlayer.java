// Stand-in for CraftBukkit 1.8's CraftPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
