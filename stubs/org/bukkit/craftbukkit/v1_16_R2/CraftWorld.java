// Stand-in for CraftBukkit 1.16's CraftWorld.
package org.bukkit.craftbukkit.v1_16_R2;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
