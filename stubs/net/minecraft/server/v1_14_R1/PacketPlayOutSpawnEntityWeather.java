// Stand-in for the 1.14 server's lightning spawn packet.
package net.minecraft.server.v1_14_R1;

public class PacketPlayOutSpawnEntityWeather {
	public PacketPlayOutSpawnEntityWeather(EntityLightning lightning) {
	}
}
