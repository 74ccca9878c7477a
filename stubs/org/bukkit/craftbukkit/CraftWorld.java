// Stand-in for CraftBukkit's CraftWorld: one flat world, stone below y 64 and air above, unless a block was set.
package org.bukkit.craftbukkit;

import static org.bukkit.craftbukkit.CraftServer.print;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
	public final List<CraftEntity> entities = new ArrayList<>();
	final Map<String, Material> blocks = new HashMap<>();
	private final WorldServer handle = new WorldServer();
	private int entityIds;

	public WorldServer getHandle() {
		return handle;
	}

	public <T extends CraftEntity> T add(T entity, Location location, EntityType type) {
		entity.id = ++entityIds;
		entity.type = type;
		entity.loc = location;
		entity.born = Bukkit.server.tick;
		entities.add(entity);
		if (type != EntityType.PLAYER) print("spawn " + entity + " at " + location);
		return entity;
	}

	public Block getBlockAt(Location location) {
		return new CraftBlock(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
	public Entity spawnEntity(Location location, EntityType type) {
		// No CreatureSpawnEvent fires here, while Bukkit fires one with reason CUSTOM for living
		// entities spawned this way.
		return add(type == EntityType.ARMOR_STAND ? new CraftEntity.Stand() : new CraftEntity.Living(), location.clone(), type);
	}
	/**
	 * Ignores the stack, so the item entity holds none, unlike Bukkit's.
	 */
	public Item dropItem(Location location, ItemStack item) {
		return add(new CraftEntity.ItemEntity(), location.clone(), EntityType.DROPPED_ITEM);
	}
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		CraftEntity.Falling entity = add(new CraftEntity.Falling(), location.clone(), EntityType.FALLING_BLOCK);
		entity.material = material;
		return entity;
	}
	/**
	 * Only prints: no blocks break, nothing burns, nothing is damaged, no event fires, and true is
	 * always returned.
	 */
	public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
		print("explosion of power " + power + " at " + location);
		return true;
	}
	public LightningStrike strikeLightningEffect(Location location) {
		print("lightning at " + location);
		CraftEntity.Lightning lightning = new CraftEntity.Lightning();
		lightning.type = EntityType.LIGHTNING;
		lightning.loc = location.clone();
		return lightning;
	}
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		print("particle " + particle + " x" + count + " at " + location);
	}
	public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (CraftEntity entity : entities) {
			if (Math.abs(entity.loc.getX() - location.getX()) <= x && Math.abs(entity.loc.getY() - location.getY()) <= y && Math.abs(entity.loc.getZ() - location.getZ()) <= z) near.add(entity);
		}
		return near;
	}
}
