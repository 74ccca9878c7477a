// Stand-in for Bukkit's EntityShootBowEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no bow force, which Bukkit's event reports through getForce.
 */
public class EntityShootBowEvent extends EntityEvent {
	private final ItemStack bow;
	private final Entity projectile;

	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile) {
		super(shooter);
		this.bow = bow;
		this.projectile = projectile;
	}
	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}
	public ItemStack getBow() {
		return bow;
	}
	public Entity getProjectile() {
		return projectile;
	}
}
