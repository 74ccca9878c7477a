// Stand-in for CraftBukkit 1.14's CraftWorld.
package org.bukkit.craftbukkit.v1_14_R1;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
