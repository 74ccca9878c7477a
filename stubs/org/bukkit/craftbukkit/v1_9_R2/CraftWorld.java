// Stand-in for CraftBukkit 1.9's CraftWorld.
package org.bukkit.craftbukkit.v1_9_R2;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
