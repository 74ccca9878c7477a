// Replacement for FastParticles 2's ParticleType: a Bukkit particle by name; an unknown name throws IllegalArgumentException.
package fr.mrmicky.fastparticles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

public interface ParticleType {
	void spawn(World world, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

	static ParticleType of(String name) {
		Particle particle = Particle.valueOf(name);
		return (world, location, count, offsetX, offsetY, offsetZ, extra) -> world.spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra);
	}
}
