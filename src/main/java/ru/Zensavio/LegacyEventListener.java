/*
 * Listens for block placement, block clicks, player joins, creature spawns and bow shots and
 * answers each with pumpkin-themed sounds, particles and temporary entities. Every handler first
 * checks its own boolean in Halloween.instance.conf and does nothing when it is off. Shared state
 * lives on Halloween.instance: badPlayers counts recent lantern placements per player name, and
 * tasks holds scheduled tasks by ID. Effects that unfold over time are chained with runTaskLater
 * delays in ticks, and the bats and armor stands spawned here are removed by those delayed tasks.
 * Sounds and thunder go through Utils, which picks the server-specific path from
 * Halloween.instance.version.
 */
package ru.Zensavio;

import fr.mrmicky.fastparticle.FastParticle;
import fr.mrmicky.fastparticle.ParticleType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class LegacyEventListener implements Listener {

	/**
	 * HIGHEST priority runs after lower-priority handlers, so the isCancelled check below sees
	 * their decisions before any effect starts.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onPlace(BlockPlaceEvent e) {
		if (!Halloween.instance.conf.getBoolean("PlayEffectOnPlace")) return;
		if (e.isCancelled()) return;
		final Block b = e.getBlock();
		final Player p = e.getPlayer();
		// Sneaking players place blocks normally, with no effect and no count.
		if (p.isSneaking()) return;
		if (b.getType() == Material.JACK_O_LANTERN) {
			// Limit how many lanterns a player can trigger within a short window
			if (!Halloween.instance.badPlayers.containsKey(p.getName())) {
				// The first lantern opens a 20-tick window for this name; the entry is removed
				// when the window ends, and later placements do not extend it.
				Halloween.instance.badPlayers.put(p.getName(), 1);
				Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
					@Override
					public void run() {
						Halloween.instance.badPlayers.remove(p.getName());
					}
				}, 20);
			} else {
				// Example: lanterns at ticks 0 and 5 set the count to 1 then 2, so a third at tick
				// 10 is cancelled with a squish sound; after tick 20 the count starts again.
				if (Halloween.instance.badPlayers.get(p.getName()) >= 2) {
					Utils.sendSound(Halloween.instance.version, p, p.getLocation(), "ENTITY_MAGMACUBE_SQUISH", 1, 1);
					e.setCancelled(true);
					return;
				}
				Halloween.instance.badPlayers.put(p.getName(), (Halloween.instance.badPlayers.get(p.getName()) + 1));
			}
			// The placed lantern is swapped for a plain pumpkin, which the delayed task below
			// breaks.
			b.setType(Material.PUMPKIN);
			final BukkitTask task = new ParticlePlayer(Utils.getCenter(b.getLocation())).getTask();
			// The cloud task is registered by its ID in the shared tasks map.
			Halloween.instance.tasks.put(task.getTaskId(), task);
			// Invisibility lasts 200 ticks at amplifier 0; the true flag forces it to replace an
			// existing invisibility effect.
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0), true);
			// The placer is sent thunder and sound on their own because getNearbyEntities does not
			// include the entity it is called on.
			Utils.sendThunder(Halloween.instance.version, p, Utils.getCenter(b.getLocation()));
			
			Utils.sendSound(Halloween.instance.version, p, b.getLocation(), "ENTITY_LIGHTNING_THUNDER", 3, 1);
			for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
				if (nearbyEnt instanceof Player) {
					Utils.sendSound(Halloween.instance.version, (Player) nearbyEnt, b.getLocation(), "ENTITY_LIGHTNING_THUNDER", 3, 1);
					Utils.sendThunder(Halloween.instance.version, (Player) nearbyEnt, b.getLocation());
				}
			}
			// Bats are kept in a set so the delayed task can puff smoke at each one and remove it.
			final Set<Entity> spawned = new HashSet<>();
			for (int i = 1; i <= 3; i++) {
				spawned.add(b.getWorld().spawnEntity(b.getLocation(), EntityType.BAT));
			}
			// After 60 ticks each of the three bats plays a takeoff sound, so the sound repeats
			// three times, and nearby players are looked up again around the placer's current
			// position.
			Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
				@Override
				public void run() {
					for (Entity ent : spawned) {
						FastParticle.spawnParticle(ent.getWorld(), ParticleType.SMOKE_NORMAL, Utils.getCenter(ent.getLocation()), 50, 0.2f, 0.2f, 0.2f, 0.1);
						for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
							if (nearbyEnt instanceof Player) {
								Utils.sendSound(Halloween.instance.version, (Player) nearbyEnt, b.getLocation(), "ENTITY_BAT_TAKEOFF", 3, 2);
							}
						}
						Utils.sendSound(Halloween.instance.version, p, b.getLocation(), "ENTITY_BAT_TAKEOFF", 3, 2);
						ent.remove();
					}
					// breakNaturally drops the pumpkin as an item, so the placed block is not
					// lost.
					b.breakNaturally();
					FastParticle.spawnParticle(b.getWorld(), ParticleType.CRIT, Utils.getCenter(b.getLocation()), 100, 0.8f, 0.2f, 0.8f, 2);
				}
			}, 60);
		} else if (b.getType() == Material.PUMPKIN) {
			// RANDOM makes Utils.sendSound pick any server sound; the placer hears it at pitch 1
			// and nearby players at pitch 2.
			Utils.sendSound(Halloween.instance.version, p, b.getLocation(), "RANDOM", 3, 1);
			for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
				if (nearbyEnt instanceof Player) {
					Utils.sendSound(Halloween.instance.version, (Player) nearbyEnt, b.getLocation(), "RANDOM", 3, 2);
				}
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (!Halloween.instance.conf.getBoolean("PlaySoundOnHit")) return;
			final Block b = e.getClickedBlock();
			if (b == null) return;
			if (b.getType() == Material.JACK_O_LANTERN || b.getType() == Material.PUMPKIN) {
				final Player p = e.getPlayer();
				// nextInt(10) gives 0 to 9, so pitch runs from 0.3 to 1.2 in steps of 0.1; for
				// example 7 gives 1.0. One pitch is shared so everyone hears the same note.
				float pitch = (((float) Utils.r.nextInt(10)) / 10) + 0.3f;
				Utils.sendSound(Halloween.instance.version, p, Utils.getCenter(b.getLocation()), "ENTITY_SHULKER_HURT", 0.35f, pitch);
				for (Entity ent : p.getNearbyEntities(16, 16, 16)) {
					if (ent instanceof Player) {
						Utils.sendSound(Halloween.instance.version, (Player) ent, Utils.getCenter(b.getLocation()), "ENTITY_SHULKER_HURT", 0.35f, pitch);
					}
				}
			}
		} else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (!Halloween.instance.conf.getBoolean("EffectOnChestOpen")) return;
			// 10% chance that opening a chest pops out a lantern instead
			if (Utils.r.nextInt(100) < 10) {
				// The chance is rolled before the block type is checked, so only about 10% of
				// chest right-clicks trigger the effect.
				if (e.getClickedBlock().getType() == Material.CHEST) {
					// Cancelling the interaction keeps the chest from opening.
					e.setCancelled(true);
					Location loc = e.getClickedBlock().getLocation();
					// The invisible stand is placed one block lower and centered, so the lantern
					// on its head shows near the chest.
					loc.setY(loc.getY() - 1);
					final ArmorStand as = (ArmorStand) loc.getWorld().spawnEntity(Utils.getCenter(loc), EntityType.ARMOR_STAND);
					as.setVisible(false);
					as.setBasePlate(false);
					as.setHelmet(new ItemStack(Material.JACK_O_LANTERN));
					FastParticle.spawnParticle(as.getWorld(), ParticleType.CLOUD, Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2);
					for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
						if (ent instanceof Player) {
							Utils.sendSound(Halloween.instance.version, (Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_WITHER_DEATH", 0.9f, 2.5f);
						}
					}
					// At 40 ticks the stand is launched upward, and 25 ticks later, 65 in total,
					// it lands with a fall sound and is removed.
					Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
						@Override
						public void run() {
							for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
								if (ent instanceof Player) {
									Utils.sendSound(Halloween.instance.version, (Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_ARROW_SHOOT", 0.9f, 0.5f);
								}
							}
							as.setVelocity(new Vector(0, 1, 0));
							FastParticle.spawnParticle(as.getWorld(), ParticleType.EXPLOSION_NORMAL, Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2);
							Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
								@Override
								public void run() {
									for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
										if (ent instanceof Player) {
											Utils.sendSound(Halloween.instance.version, (Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_GENERIC_BIG_FALL", 0.9f, 1.5f);
										}
									}
									as.remove();
									FastParticle.spawnParticle(as.getWorld(), ParticleType.EXPLOSION_NORMAL, Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2);
								}
							}, 25);
						}
					}, 40);
				}
			}
		}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (!Halloween.instance.conf.getBoolean("PutLampOnJoin")) return;
		Player p = e.getPlayer();
		if (p.getInventory().getHelmet() == null) {
			// Slot 39 is the helmet slot of a player inventory; the lantern is set only when no
			// helmet is worn.
			p.getInventory().setItem(39, new ItemStack(Material.JACK_O_LANTERN));
		}
	}
	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
		if (!Halloween.instance.conf.getBoolean("PutLampOnSpawn")) return;
		// Matching on the enum name means HUSK and STRAY need not exist as EntityType constants.
		List<String> mobs = Arrays.asList(new String[] {"ZOMBIE","SKELETON","HUSK","STRAY"});
		if (mobs.contains(e.getEntityType().name())) {
			LivingEntity lv = e.getEntity();
			lv.getEquipment().setHelmet(new ItemStack(Material.JACK_O_LANTERN));
		}
	}

	@EventHandler
	public void onShot(EntityShootBowEvent e) {
		if (!Halloween.instance.conf.getBoolean("PutLampOnShotBow")) return;
		// Only unenchanted bows fired by players with an arrow projectile are affected.
		if (!e.getBow().getEnchantments().isEmpty()) return;
		if (!(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();
		if (!(e.getProjectile() instanceof Arrow)) return;
		Location loc = e.getProjectile().getLocation();
		final Arrow arrow = (Arrow) e.getProjectile();
		// Replace the arrow with a small flying lantern
		final ArmorStand as = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
		as.setVisible(false);
		as.setBasePlate(false);
		// The X angle is (290 to 329) / 100, that is 2.90 to 3.29 radians, and the Y angle is a
		// whole number of radians from 0 to 6; for example a roll of 15 gives 3.05.
		as.setHeadPose(new EulerAngle(((Utils.r.nextInt(40) + 290) / (double) 100), Utils.r.nextInt(7), 0));
		as.setHelmet(new ItemStack(Material.JACK_O_LANTERN));
		as.setFallDistance(250);
		as.setSmall(true);
		arrow.remove();
		// The stand takes over the arrow's velocity, so the lantern flies the same path.
		as.setVelocity(arrow.getVelocity());
		Utils.sendSound(Halloween.instance.version, p, Utils.getCenter(p.getLocation()), "ENTITY_BLAZE_SHOOT", 0.9f, 1.5f);
		for (Entity ent : p.getNearbyEntities(16, 16, 16)) {
			if (ent instanceof Player) {
				Utils.sendSound(Halloween.instance.version, (Player) ent, Utils.getCenter(p.getLocation()), "ENTITY_BLAZE_SHOOT", 0.9f, 1.5f);
			}
		}
		// Three seconds after the shot the lantern bursts with a sound and particles and is
		// removed.
		Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
			@Override
			public void run() {
				for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
					if (ent instanceof Player) {
						Utils.sendSound(Halloween.instance.version, (Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_ENDERDRAGON_FIREBALL_EXPLODE", 0.9f, 1.5f);
					}
				}
				try {
					FastParticle.spawnParticle(as.getWorld(), ParticleType.TOTEM, as.getLocation(), 40, 0.3f, 0.4f, 0.3f, 0.3);
				} catch (IllegalArgumentException e) {
					// Fallback for versions without the totem particle
					FastParticle.spawnParticle(as.getWorld(), ParticleType.SLIME, as.getLocation(), 40, 0.3f, 0.4f, 0.3f, 0.3);
				}
				as.remove();
			}
		}, 60);
	}
}
