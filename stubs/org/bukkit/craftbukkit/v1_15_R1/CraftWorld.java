// Stand-in for CraftBukkit 1.15's CraftWorld.
package org.bukkit.craftbukkit.v1_15_R1;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
