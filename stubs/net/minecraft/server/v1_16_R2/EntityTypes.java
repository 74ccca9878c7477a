// Stand-in for the 1.16 server's entity types: the lightning bolt's.
package net.minecraft.server.v1_16_R2;

public class EntityTypes {
	public static final EntityTypes LIGHTNING_BOLT = new EntityTypes();
}
