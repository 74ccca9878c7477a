// Stand-in for Bukkit's Location.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	public World getWorld() {
		return world;
	}
	public double getX() {
		return x;
	}
	public double getY() {
		return y;
	}
	public double getZ() {
		return z;
	}
	public void setX(double x) {
		this.x = x;
	}
	public void setY(double y) {
		this.y = y;
	}
	public void setZ(double z) {
		this.z = z;
	}
	public int getBlockX() {
		return (int) Math.floor(x);
	}
	public int getBlockY() {
		return (int) Math.floor(y);
	}
	public int getBlockZ() {
		return (int) Math.floor(z);
	}
	public Block getBlock() {
		return world.getBlockAt(this);
	}
	// yaw 0 faces south (+z), pitch 90 straight down
	public Vector getDirection() {
		double xz = Math.cos(Math.toRadians(pitch));
		return new Vector(-xz * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), xz * Math.cos(Math.toRadians(yaw)));
	}
	/**
	 * Has no world check, unlike Bukkit, which throws IllegalArgumentException for locations in
	 * different worlds.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
	public Collection<Entity> getNearbyEntities(double x, double y, double z) {
		return world.getNearbyEntities(this, x, y, z);
	}
	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}
	@Override
	public String toString() {
		// Gives only the coordinates, unlike Bukkit's form, which also names the world, yaw and
		// pitch.
		return x + " " + y + " " + z;
	}
}
