// Stand-in for the 1.13 server's lightning spawn packet.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
