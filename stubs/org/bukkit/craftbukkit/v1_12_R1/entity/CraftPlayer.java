// Stand-in for CraftBukkit 1.12's CraftPlayer.
package org.bukkit.craftbukkit.v1_12_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
