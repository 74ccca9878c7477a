/*
 * Static helpers shared by the listeners: a shared Random, version-dispatched thunder and sound
 * sending, a timed lantern rain, and a block-center helper. The version is a double compared
 * exactly against literals, and each match calls the matching helper class in ru.Zensavio.NMS.
 * Sound names are written as enum names and renamed per version before Sound.valueOf resolves
 * them, while version 0 plays them directly through Bukkit. rain registers its repeating task in
 * Halloween.instance.tasks, the same map the listeners use.
 */
package ru.Zensavio;

import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import ru.Zensavio.NMS.v1_10;
import ru.Zensavio.NMS.v1_11;
import ru.Zensavio.NMS.v1_12;
import ru.Zensavio.NMS.v1_13;
import ru.Zensavio.NMS.v1_14;
import ru.Zensavio.NMS.v1_15;
import ru.Zensavio.NMS.v1_16;
import ru.Zensavio.NMS.v1_17;
import ru.Zensavio.NMS.v1_8;
import ru.Zensavio.NMS.v1_9;

public class Utils {
	
	/**
	 * One Random serves the listeners too, for pitches, chances, head poses and rain offsets.
	 */
	static Random r = new Random();
	
	public static void sendThunder(double version, Player p, Location loc) {
		// The 1.1 branch serves v1_10 because the double literal 1.10 equals 1.1. Any unmatched
		// version only logs a warning and sends nothing.
		if (version == 1.8) v1_8.sendThunder(p, loc);
		else if (version == 1.9) v1_9.sendThunder(p, loc);
		else if (version == 1.1) v1_10.sendThunder(p, loc);
		else if (version == 1.11) v1_11.sendThunder(p, loc);
		else if (version == 1.12) v1_12.sendThunder(p, loc);
		else if (version == 1.13) v1_13.sendThunder(p, loc);
		else if (version == 1.14) v1_14.sendThunder(p, loc);
		else if (version == 1.15) v1_15.sendThunder(p, loc);
		else if (version == 1.16) v1_16.sendThunder(p, loc);
		else if (version == 1.17) v1_17.sendThunder(p, loc);
		else Halloween.instance.getLogger().warning("Version not defined. Tell the developer. Information: " + Bukkit.getBukkitVersion());
	}
	// Paper 1.18+ (version 0): sound names are already the server's own
	public static void sendSound(Player p, Location loc, String sound, float vol, float pitch) {
		// Version 0 reaches the plain Player.playSound branch with the name unchanged.
		sendSound(0, p, loc, sound, vol, pitch);
	}
	/**
	 * The name resolves through Sound.valueOf, which throws IllegalArgumentException for a name
	 * the running server's Sound enum lacks.
	 */
	public static void sendSound(double version, Player p, Location loc, String sound, float vol, float pitch) {
		
		// Pick a random sound, trying to avoid music discs (at most 10 attempts)
		if (sound.equals("RANDOM")) {
			int i = 0;
			Sound[] all = Sound.values();
			do {
				sound = all[Utils.r.nextInt(all.length)].name();
				i++;
				// After the tenth pick the name is kept even if it is still a record or music
				// sound.
				if (i >= 10) break;
			} while (sound.startsWith("RECORD_") || sound.startsWith("MUSIC_"));
		}
		
		// Sound names are mapped to the names used by each server version
		if (version == 1.8) v1_8.sendSound(p, loc, Sound.valueOf(sound.replace("ENTITY_LIGHTNING_THUNDER", "AMBIENCE_THUNDER").replace("ENTITY_MAGMACUBE_SQUISH", "MAGMACUBE_WALK").replace("ENTITY_BLAZE_SHOOT", "BLAZE_HIT").replace("ENTITY_WITHER_DEATH", "WITHER_DEATH").replace("ENTITY_ARROW_SHOOT", "ARROW_HIT").replace("ENTITY_GENERIC_BIG_FALL", "FALL_BIG").replace("ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", "GHAST_FIREBALL")), vol, pitch);
		else if (version == 1.9) v1_9.sendSound(p, loc, Sound.valueOf(sound), vol, pitch);
		else if (version == 1.1) v1_10.sendSound(p, loc, Sound.valueOf(sound), vol, pitch);
		else if (version == 1.11) v1_11.sendSound(p, loc, Sound.valueOf(sound), vol, pitch);
		else if (version == 1.12) v1_12.sendSound(p, loc, Sound.valueOf(sound), vol, pitch);
		else if (version == 1.13) v1_13.sendSound(p, loc, Sound.valueOf(sound.replace("ENTITY_LIGHTNING_THUNDER", "ENTITY_LIGHTNING_BOLT_THUNDER").replace("ENTITY_MAGMACUBE_SQUISH", "ENTITY_MAGMA_CUBE_SQUISH").replace("ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", "ENTITY_DRAGON_FIREBALL_EXPLODE")), vol, pitch);
		else if (version == 1.14) v1_14.sendSound(p, loc, Sound.valueOf(sound.replace("ENTITY_LIGHTNING_THUNDER", "ENTITY_LIGHTNING_BOLT_THUNDER").replace("ENTITY_MAGMACUBE_SQUISH", "ENTITY_MAGMA_CUBE_SQUISH").replace("ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", "ENTITY_DRAGON_FIREBALL_EXPLODE")), vol, pitch);
		else if (version == 1.15) v1_15.sendSound(p, loc, Sound.valueOf(sound.replace("ENTITY_LIGHTNING_THUNDER", "ENTITY_LIGHTNING_BOLT_THUNDER").replace("ENTITY_MAGMACUBE_SQUISH", "ENTITY_MAGMA_CUBE_SQUISH").replace("ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", "ENTITY_DRAGON_FIREBALL_EXPLODE")), vol, pitch);
		else if (version == 1.16) v1_16.sendSound(p, loc, Sound.valueOf(sound.replace("ENTITY_LIGHTNING_THUNDER", "ENTITY_LIGHTNING_BOLT_THUNDER").replace("ENTITY_MAGMACUBE_SQUISH", "ENTITY_MAGMA_CUBE_SQUISH").replace("ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", "ENTITY_DRAGON_FIREBALL_EXPLODE")), vol, pitch);
		else if (version == 1.17) v1_17.sendSound(p, loc, Sound.valueOf(sound.replace("ENTITY_LIGHTNING_THUNDER", "ENTITY_LIGHTNING_BOLT_THUNDER").replace("ENTITY_MAGMACUBE_SQUISH", "ENTITY_MAGMA_CUBE_SQUISH").replace("ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", "ENTITY_DRAGON_FIREBALL_EXPLODE")), vol, pitch);
		else if (version == 0) p.playSound(loc, Sound.valueOf(sound), vol, pitch);
		else Halloween.instance.getLogger().warning("Version not defined. Tell the developer. Information: " + Bukkit.getBukkitVersion() + " --- " + version);
	}
	
	/**
	 * Plays a visual-only lightning strike for the whole world, unlike sendThunder, which targets
	 * a single player.
	 */
	public static void strikeLightningEffect(Location loc) {
		loc.getWorld().strikeLightningEffect(loc);
	}
	
	// Drops power lanterns around each target once a second for duration seconds; onBlockChange breaks them on landing
	public static void rain(final Set<Player> targets, final int duration, final int power) {
		// Runs every 20 ticks; each run drops power lanterns around every target, read from the
		// set at run time.
		BukkitTask task = new BukkitRunnable() {
			int c = 0;
			@Override
			public void run() {
				c++;
				for (Player p : targets) {
					for (int i = 0; i < power; i++) {
						// nextInt(17) - 8 gives an X and Z offset from -8 to 8, and the height is
						// 1 to 10 blocks above the player; for example a roll of 3 gives -5.
						Location loc = p.getLocation().add(r.nextInt(17) - 8, 1 + r.nextInt(10), r.nextInt(17) - 8);
						FallingBlock block = p.getWorld().spawnFallingBlock(loc, Material.JACK_O_LANTERN, (byte) 0);
						// Each falling block is tagged with the Halloween metadata key, owned by
						// the plugin instance.
						block.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
						// setDropItem(false) means no item drops if the block cannot land.
						block.setDropItem(false);
					}
				}
				// c counts runs, so duration 5 gives five waves at ticks 0, 20, 40, 60 and 80; a
				// duration of 0 or less still gives one wave.
				if (c >= duration) cancel();
			}
		}.runTaskTimer(Halloween.instance, 0, 20);
		Halloween.instance.tasks.put(task.getTaskId(), task);
	}
	
	/**
	 * Adds 0.5 to X and Z on a clone and leaves Y and the input unchanged; a block at 10, 64, -3
	 * gives 10.5, 64, -2.5.
	 */
	public static Location getCenter(Location loc) {
		double x = loc.getX();
		double z = loc.getZ();
		x += 0.5;
		z += 0.5;
		Location lo = loc.clone();
		lo.setX(x);
		lo.setZ(z);
		return lo;
	}
}
