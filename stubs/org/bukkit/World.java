// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public interface World {
	Block getBlockAt(Location location);
	Entity spawnEntity(Location location, EntityType type);
	Item dropItem(Location location, ItemStack item);
	FallingBlock spawnFallingBlock(Location location, Material material, byte data);
	boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks);
	LightningStrike strikeLightningEffect(Location location);
	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
}
