// Stand-in for CraftBukkit 1.12's CraftWorld.
package org.bukkit.craftbukkit.v1_12_R1;

public class CraftWorld extends org.bukkit.craftbukkit.CraftWorld {
}
