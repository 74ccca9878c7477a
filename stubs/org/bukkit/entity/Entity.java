// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();
	World getWorld();
	void remove();
	boolean isValid();
	List<Entity> getNearbyEntities(double x, double y, double z);
	void setVelocity(Vector velocity);
	Vector getVelocity();
	@Deprecated
	Entity getPassenger();
	boolean addPassenger(Entity passenger);
	boolean removePassenger(Entity passenger);
	void setMetadata(String key, MetadataValue value);
	boolean hasMetadata(String key);
	EntityType getType();
	void setFallDistance(float distance);
}
