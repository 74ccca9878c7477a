// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

/**
 * Reports no hit block or hit entity, unlike Bukkit's event.
 */
public class ProjectileHitEvent extends EntityEvent {
	public ProjectileHitEvent(Projectile entity) {
		super(entity);
	}
	@Override
	public Projectile getEntity() {
		return (Projectile) entity;
	}
}
