// Stand-in for CraftBukkit 1.10's CraftWorld.
package org.bukkit.craftbukkit.v1_10_R1;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
