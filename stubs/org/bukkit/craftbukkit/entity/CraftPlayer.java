// Stand-in for CraftBukkit's CraftPlayer; each versioned CraftPlayer extends it, so the NMS casts hold.
package org.bukkit.craftbukkit.entity;

import static org.bukkit.craftbukkit.CraftServer.print;

import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class CraftPlayer extends CraftEntity implements Player {
	public String name;
	public boolean op, sneaking;
	private final EntityPlayer handle = new EntityPlayer(this);

	public EntityPlayer getHandle() {
		return handle;
	}
	public String getName() {
		return name;
	}
	public boolean isSneaking() {
		return sneaking;
	}
	/**
	 * Answers by op alone, whatever the permission, while Bukkit also weighs set permissions and
	 * each permission's default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}
	public void sendMessage(String message) {
		print("message to " + name + ": " + message.replaceAll("§.", ""));
	}
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound " + sound + " to " + name + " at " + location + " volume " + volume + " pitch " + pitch);
	}
	public void hideEntity(Plugin plugin, Entity entity) {
		print("hide " + entity + " from " + name);
	}
	// slot 39 is the helmet; the stand-in keeps no other slot
	public PlayerInventory getInventory() {
		return new PlayerInventory() {
			public ItemStack getHelmet() {
				return helmet;
			}
			public void setItem(int slot, ItemStack item) {
				if (slot == 39) setHelmet(item);
			}
		};
	}
	@Override
	public String toString() {
		return name;
	}
}
