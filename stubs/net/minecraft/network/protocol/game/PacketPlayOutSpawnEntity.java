// Stand-in for the 1.17 server's entity spawn packet.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.phys.Vec3D;

public class PacketPlayOutSpawnEntity {
	/**
	 * Ignores every argument, unlike the server's packet, which stores them.
	 */
	public PacketPlayOutSpawnEntity(int id, UUID uuid, double x, double y, double z, float pitch, float yaw, EntityTypes type, int data, Vec3D velocity) {
	}
}
