// Stand-in for the server's player entity, shared by all packages: its connection (playerConnection, b from 1.17).
package net.minecraft.server.level;

import net.minecraft.server.network.PlayerConnection;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection, b;

	public EntityPlayer(Player player) {
		playerConnection = b = new PlayerConnection(player);
	}
}
