// Stand-in for CraftBukkit 1.8's CraftWorld.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
