// Stand-in for Bukkit's FallingBlock.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
	void setDropItem(boolean drop);
}
