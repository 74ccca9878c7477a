// Stand-in for CraftBukkit 1.11's CraftWorld.
package org.bukkit.craftbukkit.v1_11_R1;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
