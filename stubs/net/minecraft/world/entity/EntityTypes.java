// Stand-in for the 1.17 server's entity types: the lightning bolt's.
package net.minecraft.world.entity;

public class EntityTypes {
	public static final EntityTypes U = new EntityTypes();
}
