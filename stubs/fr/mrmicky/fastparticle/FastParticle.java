// Replacement for FastParticle 1: spawns through the Bukkit particle API.
package fr.mrmicky.fastparticle;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

public class FastParticle {
	public static void spawnParticle(World world, ParticleType type, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		world.spawnParticle(Particle.valueOf(type.name()), location, count, offsetX, offsetY, offsetZ, extra);
	}
}
