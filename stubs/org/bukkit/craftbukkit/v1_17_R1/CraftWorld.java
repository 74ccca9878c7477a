// Stand-in for CraftBukkit 1.17's CraftWorld.
package org.bukkit.craftbukkit.v1_17_R1;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
