// Stand-in for the 1.9 server's lightning bolt.
package net.minecraft.server.v1_9_R2;

import net.minecraft.server.level.WorldServer;

public class EntityLightning {
	public EntityLightning(WorldServer world, double x, double y, double z, boolean effect, boolean silent) {
	}
}
