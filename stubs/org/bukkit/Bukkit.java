// Stand-in for Bukkit's static entry point: it hands each call to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	public static CraftServer server;

	public static String getVersion() {
		return "Stand-in (MC: " + server.mc + ")";
	}
	public static String getBukkitVersion() {
		return server.mc + "-R0.1-SNAPSHOT";
	}
	public static PluginManager getPluginManager() {
		return server;
	}
	public static BukkitScheduler getScheduler() {
		return server;
	}
	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players.values();
	}
	public static Player getPlayer(String name) {
		// Exact, case-sensitive name only, unlike Bukkit, which also matches a name's start
		// ignoring case.
		return server.players.get(name);
	}
	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}
}
