// Stand-in for the 1.16 server's entity spawn packet.
package net.minecraft.server.v1_16_R2;

import java.util.UUID;

public class PacketPlayOutSpawnEntity {
	public PacketPlayOutSpawnEntity(int id, UUID uuid, double x, double y, double z, float pitch, float yaw, EntityTypes type, int data, Vec3D velocity) {
	}
}
