// Stand-in for the server's connection to a player: each packet sent prints its class and the player.
package net.minecraft.server.network;

import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}
	public void sendPacket(Object packet) {
		// Prints only; the server's sends the packet to the client.
		CraftServer.print("packet " + packet.getClass().getName() + " to " + player.getName());
	}
}
