// Replacement for FastParticle 1's particle names.
package fr.mrmicky.fastparticle;

public enum ParticleType {
	CLOUD, CRIT, EXPLOSION_NORMAL, SLIME, SMOKE_NORMAL, TOTEM
}
