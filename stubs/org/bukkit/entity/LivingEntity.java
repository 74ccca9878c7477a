// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
	EntityEquipment getEquipment();
	Player getKiller();
	boolean addPotionEffect(PotionEffect effect, boolean force);
}
