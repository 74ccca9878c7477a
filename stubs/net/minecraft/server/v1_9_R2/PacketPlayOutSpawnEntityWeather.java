// Stand-in for the 1.9 server's lightning spawn packet.
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
