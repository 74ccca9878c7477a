// Stand-in for the 1.11 server's lightning spawn packet.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
