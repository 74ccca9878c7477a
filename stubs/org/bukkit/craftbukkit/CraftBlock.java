// Stand-in for CraftBukkit's CraftBlock: a place in the world, whose type the world keeps.
package org.bukkit.craftbukkit;

import static org.bukkit.craftbukkit.CraftServer.print;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public record CraftBlock(CraftWorld world, int x, int y, int z) implements Block {
	private String key() {
		return x + " " + y + " " + z;
	}
	public Material getType() {
		// Stone below y 64, air above, ignoring terrain.
		return world.blocks.getOrDefault(key(), y < 64 ? Material.STONE : Material.AIR);
	}
	public void setType(Material type) {
		world.blocks.put(key(), type);
		print("block " + key() + " " + type);
	}
	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}
	public World getWorld() {
		return world;
	}
	// the stand-in drops no items
	public boolean breakNaturally() {
		setType(Material.AIR);
		return true;
	}
}
