// Stand-in for CraftBukkit 1.13's CraftWorld.
package org.bukkit.craftbukkit.v1_13_R2;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
