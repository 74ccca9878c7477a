// Stand-in for CraftBukkit's entities: this class does what each kind does; the kinds below only name their type.
package org.bukkit.craftbukkit.entity;

import static org.bukkit.craftbukkit.CraftServer.print;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
	public int id;
	public EntityType type;
	public Location loc;
	// the tick it was spawned on; whether an arrow has hit
	public long born;
	public boolean hit;
	// a falling block's material
	public Material material;
	public Player killer;
	ItemStack helmet;
	private Vector velocity = new Vector(0, 0, 0);
	private final List<Entity> passengers = new ArrayList<>();
	private final Map<String, MetadataValue> metadata = new HashMap<>();

	public Location getLocation() {
		return loc.clone();
	}
	public World getWorld() {
		return loc.getWorld();
	}
	/**
	 * True while the entity is in the world's list, even after death, while Bukkit's is false once
	 * the entity is dead.
	 */
	public boolean isValid() {
		return ((CraftWorld) getWorld()).entities.contains(this);
	}
	public void remove() {
		if (((CraftWorld) getWorld()).entities.remove(this)) print("remove " + this);
	}
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>(getWorld().getNearbyEntities(loc, x, y, z));
		near.remove(this);
		return near;
	}
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		print("velocity of " + this + " " + velocity);
	}
	/**
	 * The stored vector itself comes back, so changing it changes the entity's velocity, while
	 * Bukkit returns a new vector.
	 */
	public Vector getVelocity() {
		return velocity;
	}
	public Entity getPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}
	public boolean addPassenger(Entity passenger) {
		print("passenger " + passenger + " on " + this);
		return passengers.add(passenger);
	}
	public boolean removePassenger(Entity passenger) {
		print("passenger " + passenger + " off " + this);
		return passengers.remove(passenger);
	}
	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, value);
	}
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}
	public EntityType getType() {
		return type;
	}
	// the stand-in deals no fall damage and drops no items
	public void setFallDistance(float distance) {
	}
	public void setDropItem(boolean drop) {
	}
	/**
	 * Only a helmet can be set through this equipment, while Bukkit's covers every slot.
	 */
	public EntityEquipment getEquipment() {
		return this::setHelmet;
	}
	public Player getKiller() {
		return killer;
	}
	/**
	 * The effect is printed, not applied or kept, and true comes back every time.
	 */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		print("potion " + effect + " on " + this);
		return true;
	}
	public void setHelmet(ItemStack item) {
		helmet = item;
		print("helmet " + item.getType() + " on " + this);
	}
	public void setVisible(boolean visible) {
		print(this + " visible " + visible);
	}
	public void setSmall(boolean small) {
		print(this + " small " + small);
	}
	// looks that the console does not show
	public void setBasePlate(boolean basePlate) {
	}
	public void setHeadPose(EulerAngle pose) {
	}
	@Override
	public String toString() {
		return type + "#" + id;
	}

	public static class Living extends CraftEntity implements LivingEntity {
	}
	public static class Stand extends CraftEntity implements ArmorStand {
	}
	public static class ArrowEntity extends CraftEntity implements Arrow {
	}
	public static class ItemEntity extends CraftEntity implements Item {
	}
	public static class Falling extends CraftEntity implements FallingBlock {
	}
	public static class Lightning extends CraftEntity implements LightningStrike {
	}
}
