// Stand-in for the 1.12 server's lightning spawn packet.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
