// Stand-in for the 1.8 server's lightning spawn packet.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
