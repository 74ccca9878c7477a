// Stand-in for the server's world handle: what each CraftWorld.getHandle() gives to the NMS lightning.
package net.minecraft.server.level;

public class WorldServer {
}
