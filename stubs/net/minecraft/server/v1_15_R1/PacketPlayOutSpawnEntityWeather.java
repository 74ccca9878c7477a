// Stand-in for the 1.15 server's lightning spawn packet.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
