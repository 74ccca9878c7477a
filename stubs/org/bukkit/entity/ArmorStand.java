// Stand-in for Bukkit's ArmorStand.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public interface ArmorStand extends LivingEntity {
	void setVisible(boolean visible);
	void setBasePlate(boolean basePlate);
	void setHelmet(ItemStack item);
	void setHeadPose(EulerAngle pose);
	void setSmall(boolean small);
}
