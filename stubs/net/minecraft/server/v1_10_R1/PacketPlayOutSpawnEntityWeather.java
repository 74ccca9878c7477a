// Stand-in for the 1.10 server's lightning spawn packet.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
