// Stand-in for the 1.16 server's lightning bolt.
package net.minecraft.server.v1_16_R2;

import java.util.UUID;

import net.minecraft.server.level.WorldServer;

public class EntityLightning {
	private static int ids;
	private final int id = ++ids;
	private final UUID uuid = UUID.randomUUID();

	/**
	 * Ignores type and world, unlike the server's entity, which keeps both.
	 */
	public EntityLightning(EntityTypes type, WorldServer world) {
	}
	public int getId() {
		return id;
	}
	public UUID getUniqueID() {
		return uuid;
	}
}
