// Stand-in for Bukkit's Particle.
package org.bukkit;

public enum Particle {
	CLOUD, CRIT, EXPLOSION_NORMAL, SLIME, SMOKE_NORMAL, TOTEM
}
