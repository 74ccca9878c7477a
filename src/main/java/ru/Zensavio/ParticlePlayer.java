/*
 * Each instance starts a repeating cloud particle task at a fixed location as soon as it is built
 * and exposes it through getTask for tracking.
 */
package ru.Zensavio;

import fr.mrmicky.fastparticle.FastParticle;
import fr.mrmicky.fastparticle.ParticleType;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ParticlePlayer {
    BukkitTask task;
	public ParticlePlayer(final Location loc) {
		// Spawns a cloud every 5 ticks, 12 times
		task = new BukkitRunnable() {
			int c = 0;
			@Override
			public void run() {
				c++;
				FastParticle.spawnParticle(loc.getWorld(), ParticleType.CLOUD, loc, 20, 0.1f, 0.2f, 0.1f, 0.1);
				// The runnable cancels itself through the task field after the twelfth run.
				if (c >= 12) task.cancel();			
			}
		}.runTaskTimer(Halloween.instance, 0, 5);
	}
	public BukkitTask getTask() {
		return task;
	}
}
