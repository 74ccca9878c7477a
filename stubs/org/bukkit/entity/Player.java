// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends LivingEntity, CommandSender {
	String getName();
	boolean isSneaking();
	PlayerInventory getInventory();
	void hideEntity(Plugin plugin, Entity entity);
	void playSound(Location location, Sound sound, float volume, float pitch);
}
