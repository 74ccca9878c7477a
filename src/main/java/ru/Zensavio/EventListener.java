/*
 * Adds Halloween effects to gameplay events, each gated by keys in the shared plugin config read
 * through Halloween.instance. A throttled block-place animation, player-on-mob stacking and
 * throwing, chest-open jump scares, hats for joining players and spawning mobs, and pumpkin rain
 * on kills each run on their own. The bow-shot effect spans several handlers: onShot hides the
 * arrow behind a flying jack-o-lantern item and tags both with "Halloween" metadata. onHit turns a
 * tagged projectile into tagged falling-block fragments, onBlockChange removes those fragments
 * when they land, and onPickup stops players taking the tagged item. Halloween registers this
 * listener only when its version detection yields 0.
 */
package ru.Zensavio;

import com.google.common.collect.Sets;

import fr.mrmicky.fastparticles.ParticleType;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerAttemptPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class EventListener implements Listener {

	/**
	 * HIGHEST priority lets this run after lower-priority handlers, and the isCancelled check
	 * below then drops placements they already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlace(BlockPlaceEvent e) {
		if (!Halloween.instance.conf.getBoolean("play-animation-on-block-place.enabled"))
			return;
		if (e.isCancelled())
			return;
		Block b = e.getBlock();
		Player p = e.getPlayer();
		// Sneaking players place the block normally with no effect.
		if (p.isSneaking())
			return;
		// Compares the enum name to the configured string exactly, so the config value must match
		// the Material constant's case.
		if (b.getType().name().equals(Halloween.instance.conf.getString("play-animation-on-block-place.material"))) {
			// Throttle per player name: the first placement stores 1 and schedules the entry's
			// removal 20 ticks later; later placements inside that window add 1, and once the
			// stored count is 2 the next one is cancelled. Trace: place 1 stores 1, place 2 sees 1
			// and stores 2, place 3 sees 2 and is cancelled. The window always starts at the first
			// placement, because later placements schedule no new removal.
			if (!Halloween.instance.badPlayers.containsKey(p.getName())) {
				Halloween.instance.badPlayers.put(p.getName(), 1);
				Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
					@Override
					public void run() {
						Halloween.instance.badPlayers.remove(p.getName());
					}
				}, 20L);
			} else {
				if (Halloween.instance.badPlayers.get(p.getName()) >= 2) {
					Utils.sendSound(p, p.getLocation(), "ENTITY_MAGMA_CUBE_SQUISH", 1, 1);
					e.setCancelled(true);
					return;
				}
				Halloween.instance.badPlayers.put(p.getName(), Halloween.instance.badPlayers.get(p.getName()) + 1);
			}
			// Material.valueOf throws if the configured replace-to name is not a Material
			// constant, after the throttle count has already been updated.
			b.setType(Material.valueOf(Halloween.instance.conf.getString("play-animation-on-block-place.replace-to")));
			// The task handle goes into the plugin's tasks map, keyed by its id.
			BukkitTask task = new ParticlePlayer(Utils.getCenter(b.getLocation())).getTask();
			Halloween.instance.tasks.put(task.getTaskId(), task);
			// 200 ticks of invisibility is ten seconds at the normal 20 ticks per second.
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0), true);
			Utils.strikeLightningEffect(Utils.getCenter(b.getLocation()));
			Utils.sendSound(p, b.getLocation(), "ENTITY_LIGHTNING_BOLT_THUNDER", 3, 1);
			// The three bats are kept so the delayed task can remove exactly these entities.
			Set<Entity> spawned = new HashSet<>();
			for (int i = 1; i <= 3; i++) {
				spawned.add(b.getWorld().spawnEntity(b.getLocation(), EntityType.BAT));
			}
			// After 60 ticks, each bat puffs smoke and is removed, then the block is broken with
			// its drops and a crit burst. The take-off sound loop runs once per bat, so listeners
			// hear it three times.
			Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
				@Override
				public void run() {
					for (Entity ent : spawned) {
						ParticleType.of("SMOKE_NORMAL").spawn(ent.getWorld(), Utils.getCenter(ent.getLocation()), 50,
								0.2f, 0.2f, 0.2f, 0.1);
						for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
							if (nearbyEnt instanceof Player) {
								Utils.sendSound((Player) nearbyEnt, b.getLocation(), "ENTITY_BAT_TAKEOFF", 3, 2);
							}
						}
						// getNearbyEntities leaves out the entity it is called on, so the placer
						// gets the sound separately here.
						Utils.sendSound(p, b.getLocation(), "ENTITY_BAT_TAKEOFF", 3, 2);
						ent.remove();
					}
					b.breakNaturally();
					ParticleType.of("CRIT").spawn(b.getWorld(), Utils.getCenter(b.getLocation()), 100, 0.8f, 0.2f, 0.8f,
							2.0);
				}
			}, 60);
		} else if (b.getType() == Material.PUMPKIN) {
			// The placer hears this sound at pitch 1 and nearby players at pitch 2.
			Utils.sendSound(p, b.getLocation(), "RANDOM", 3, 1);
			for (Entity nearbyEnt : p.getNearbyEntities(16, 16, 16)) {
				if (nearbyEnt instanceof Player) {
					Utils.sendSound((Player) nearbyEnt, b.getLocation(), "RANDOM", 3, 2);
				}
			}
		}
	}

	@EventHandler
	@SuppressWarnings("deprecation")
	public void onInteractWithEntity(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		// The event fires once for each hand, so only the main-hand call is handled.
		if (e.getHand().equals(EquipmentSlot.HAND)) {
			if (e.getRightClicked() != null) {
				if (e.getRightClicked() instanceof LivingEntity) {
					LivingEntity clicked = (LivingEntity) e.getRightClicked();

					LivingEntity lv = clicked.getPassenger() == null ? clicked
							: (LivingEntity) clicked.getPassenger();
					// If the clicked mob is already riding this player, a sneaking click throws
					// it. Any other click on it does nothing.
					if (p.getPassenger() != null && p.getPassenger().equals(clicked)) {
						if (p.isSneaking()) {
							p.removePassenger(p.getPassenger());
							// The launch runs on the next tick, after the passenger has been
							// removed.
							Bukkit.getScheduler().runTask(Halloween.instance, new Runnable() {
								@Override
								public void run() {
									clicked.setVelocity(p.getLocation().getDirection().multiply(2));
									// Keeps the horizontal part of twice the look direction and
									// replaces the vertical part with 0.5. Looking straight down
									// gives (0, -2, 0), which becomes (0, 0.5, 0).
									clicked.setVelocity(
											new Vector(clicked.getVelocity().getX(), 0.5, clicked.getVelocity().getZ()));
									for (Entity ent : clicked.getLocation().getNearbyEntities(8, 8, 8)) {
										if (ent instanceof Player) {
											((Player) ent).playSound(clicked.getLocation(),
													Sound.BLOCK_GROWING_PLANT_CROP, 1, 1);
											((Player) ent).playSound(clicked.getLocation(),
													Sound.ENTITY_ENDER_DRAGON_FLAP, 1, 1);
										}
									}
								}
							});
						}
					} else {
						// Ищем верхнюю сущность в стопке пассажиров
						int count = 0;
						// Climbs at most 25 passengers above lv. For clicked carrying A, which
						// carries B, lv starts at A and one step reaches B, and the player then
						// mounts B.
						while (count < 25 && lv.getPassenger() != null) {
							lv = (LivingEntity) lv.getPassenger();
							count++;
						}
						// Проверяем, что на вершине стопки не сам игрок
						if (!lv.equals(p)) {
							lv.addPassenger(p);
							// Everyone within 8 blocks of the clicked mob hears the confirmation,
							// including the clicking player.
							for (Entity ent : clicked.getLocation().getNearbyEntities(8, 8, 8)) {
								if (ent instanceof Player) {
									((Player) ent).playSound(clicked.getLocation(), Sound.ENTITY_VILLAGER_YES, 1, 1);
								}
							}
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (Halloween.instance.conf.getBoolean("play-sound-on-hit.enabled")) {
				Block b = e.getClickedBlock();
				if (b != null) {
					if (Halloween.instance.conf.getStringList("play-sound-on-hit.triggering-materials")
							.contains(b.getType().name())) {
						Player p = e.getPlayer();
						// Casting before dividing keeps the fraction: nextInt values 0 to 9 give
						// pitches 0.3 to 1.2 in steps of 0.1. For example, 7 gives 1.0.
						float pitch = ((float) Utils.r.nextInt(10) / 10) + 0.3f;
						Utils.sendSound(p, Utils.getCenter(b.getLocation()), "ENTITY_SHULKER_HURT", 0.35f, pitch);
						// All nearby players get the same pitch as the clicker, so everyone hears
						// one identical hit.
						for (Entity ent : p.getNearbyEntities(16, 16, 16)) {
							if (ent instanceof Player) {
								Utils.sendSound((Player) ent, Utils.getCenter(b.getLocation()), "ENTITY_SHULKER_HURT",
										0.35f, pitch);
							}
						}
					}
				}
			}
		} else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (Halloween.instance.conf.getBoolean("play-animation-on-chest-open.enabled")) {
				// The probability is a percentage: a configured 25 passes for 25 of the 100
				// possible rolls. The roll happens on every right-clicked block, before the chest
				// type is checked.
				if (Utils.r.nextInt(100) < Halloween.instance.conf.getInt("play-animation-on-chest-open.probability")) {
					if (e.getClickedBlock().getType() == Material.CHEST) {
						// Cancelling keeps the chest from opening while the scare plays.
						e.setCancelled(true);
						Location loc = e.getClickedBlock().getLocation();
						// The stand's spawn point is lowered by one block before being centred.
						loc.setY(loc.getY() - 1D);
						ArmorStand as = (ArmorStand) loc.getWorld().spawnEntity(Utils.getCenter(loc),
								EntityType.ARMOR_STAND);
						as.setVisible(false);
						as.setBasePlate(false);
						as.setHelmet(new ItemStack(Material.JACK_O_LANTERN));
						ParticleType.of("CLOUD").spawn(as.getWorld(),
								Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f, 0.2D);
						for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
							if (ent instanceof Player) {
								Utils.sendSound((Player) ent, Utils.getCenter(as.getLocation()), "ENTITY_WITHER_DEATH",
										0.9f, 2.5f);
							}
						}
						// Timeline: spawn with a cloud and sound at once, launch upward 40 ticks
						// later, then removal with a fall sound and explosion particles 25 ticks
						// after that, 65 ticks in all.
						Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
							@Override
							public void run() {
								for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
									if (ent instanceof Player) {
										Utils.sendSound((Player) ent, Utils.getCenter(as.getLocation()),
												"ENTITY_ARROW_SHOOT", 0.9f, 0.5f);
									}
								}
								as.setVelocity(new Vector(0.0D, 1.0D, 0));
								ParticleType.of("EXPLOSION_NORMAL").spawn(as.getWorld(),
										Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f, 0.6f,
										0.2D);
								Bukkit.getScheduler().runTaskLater(Halloween.instance, new Runnable() {
									@Override
									public void run() {
										for (Entity ent : as.getNearbyEntities(16, 16, 16)) {
											if (ent instanceof Player) {
												Utils.sendSound((Player) ent, Utils.getCenter(as.getLocation()),
														"ENTITY_GENERIC_BIG_FALL", 0.9f, 1.5f);
											}
										}
										as.remove();
										ParticleType.of("EXPLOSION_NORMAL").spawn(as.getWorld(),
												Utils.getCenter(e.getClickedBlock().getLocation()), 90, 0.6f, 0.6f,
												0.6f, 0.2D);
									}
								}, 25L);
							}
						}, 40L);
					}
				}
			}
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (Halloween.instance.conf.getBoolean("put-hat-on-join.enabled")) {
			Player p = e.getPlayer();
			// Slot 39 of a player inventory is the helmet slot. An existing helmet is never
			// replaced.
			if (p.getInventory().getHelmet() == null) {
				p.getInventory().setItem(39, new ItemStack(
						Material.valueOf(Halloween.instance.conf.getString("put-hat-on-join.material"))));
			}
		}
	}

	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
		if (Halloween.instance.conf.getBoolean("put-hat-on-mob-spawn.enabled")) {
			List<String> mobs = Halloween.instance.conf.getStringList("put-hat-on-mob-spawn.target");
			if (mobs.contains(e.getEntityType().name())) {
				LivingEntity lv = e.getEntity();
				// Unlike the join hat, this overwrites any helmet the mob spawned with.
				lv.getEquipment().setHelmet(new ItemStack(
						Material.valueOf(Halloween.instance.conf.getString("put-hat-on-mob-spawn.material"))));
			}
		}
	}

	@EventHandler
	public void onShot(EntityShootBowEvent e) {
		if (Halloween.instance.conf.getBoolean("play-animation-on-shot-bow.enabled")) {
			// Passes when the non-enchanted-only option is off, or when the bow has no
			// enchantments.
			if (!Halloween.instance.conf.getBoolean("play-animation-on-shot-bow.non-enchanted-only")
					|| e.getBow().getEnchantments().isEmpty()) {
				if (e.getEntity() instanceof Player) {
					Player p = (Player) e.getEntity();
					if (e.getProjectile() instanceof Arrow) {
						Arrow arrow = (Arrow) e.getProjectile();
						// The jack-o-lantern item takes the arrow's velocity, so players see it
						// fly in the arrow's place.
						Item item = arrow.getWorld().dropItem(arrow.getLocation(), new ItemStack(Material.JACK_O_LANTERN));
						item.setVelocity(arrow.getVelocity());
						item.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
						for (Player op : Bukkit.getOnlinePlayers()) {
							// The world check comes first because distance throws for locations in
							// different worlds. Only players within 128 blocks at shot time have
							// the arrow hidden.
							if (op.getWorld().equals(p.getWorld())) {
								if (op.getLocation().distance(p.getLocation()) <= 128) {
									op.hideEntity(Halloween.instance, arrow);
								}
							}
						}
						// Only the key's presence matters: onPickup, onHit and onBlockChange test
						// hasMetadata("Halloween"), so the empty Object value is never read.
						arrow.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
						Utils.sendSound(p, Utils.getCenter(p.getLocation()), "ENTITY_BLAZE_SHOOT", 0.9f, 1.5f);
						for (Entity ent : p.getNearbyEntities(16, 16, 16)) {
							if (ent instanceof Player) {
								Utils.sendSound((Player) ent, Utils.getCenter(p.getLocation()), "ENTITY_BLAZE_SHOOT",
										0.9f, 1.5f);
							}
						}

						// Runs every tick. The counter goes up before the check, so both entities
						// are removed on the 250th run (12.5 seconds) or as soon as the arrow is
						// no longer valid, for example after onHit removed it.
						new BukkitRunnable() {
							int i = 0;

							@SuppressWarnings("deprecation")
							public void run() {
								i++;
								if (i >= 250 || !arrow.isValid()) {
									arrow.remove();
									item.remove();
									this.cancel();
								}
							}
						}.runTaskTimer(Halloween.instance, 1L, 1L);
					}
				}
			}
		}
	}

	@EventHandler
	public void onPickup(PlayerAttemptPickupItemEvent e) {
		if (e.getItem().hasMetadata("Halloween")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		Projectile bullet = e.getEntity();
		if (bullet.hasMetadata("Halloween")) {
			bullet.remove();
			// Power 0, with no fire and no block breaking, gives only the explosion's sound and
			// visuals.
			bullet.getWorld().createExplosion(bullet.getLocation(), 0f, false, false);
			Bukkit.getScheduler().runTask(Halloween.instance, new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					Random r = new SecureRandom();
					int count = Halloween.instance.conf.getInt("play-animation-on-shot-bow.fragments-count");
					// The loop runs count + 1 times, so a configured 5 spawns 6 fragments.
					for (int i = 0; i <= count; i++) {
						FallingBlock shrapnel = bullet.getWorld().spawnFallingBlock(bullet.getLocation(),
								Material.JACK_O_LANTERN, (byte) 0);
						shrapnel.setMetadata("Halloween", new FixedMetadataValue(Halloween.instance, new Object()));
						// Turns off the dropped item if the falling block cannot be placed.
						shrapnel.setDropItem(false);
						// nextDouble(2) is in [0, 2), so each velocity component is uniform in
						// [-1, 1) and fragments scatter in all directions.
						shrapnel.setVelocity(
								new Vector(r.nextDouble(2D) - 1D, r.nextDouble(2D) - 1D, r.nextDouble(2D) - 1D));
					}
				}
			});
		}
	}

	@EventHandler
	public void onBlockChange(EntityChangeBlockEvent e) {
		// A landing falling block raises this event; cancelling it keeps tagged fragments from
		// turning into real blocks.
		if (e.getEntity().hasMetadata("Halloween")) {
			e.getEntity().remove();
			e.setCancelled(true);
			ParticleType.of("SMOKE_NORMAL").spawn(e.getEntity().getWorld(), e.getEntity().getLocation().add(0, 0.5, 0),
					3, 0.2f, 0.2f, 0.2f, 0.1f);
			ParticleType.of("CRIT").spawn(e.getEntity().getWorld(), e.getEntity().getLocation().add(0, 0.5, 0), 5,
					0.2f, 0.2f, 0.2f, 0.1f);
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (p.getWorld().equals(e.getEntity().getWorld())) {
					// Each player within 32 blocks hears the carve sound at their own position.
					if (p.getLocation().distance(e.getEntity().getLocation()) < 32) {
						Utils.sendSound(p, p.getLocation(), "BLOCK_PUMPKIN_CARVE", 1f, 0.3f);
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDeath(EntityDeathEvent e) {
		LivingEntity ent = e.getEntity();
		if (ent.getKiller() != null) {
			if (ent.getKiller() instanceof Player) {
				Player p = ent.getKiller();
				// Rain is allowed only when the killer is at Y 63 or above, or the block at their
				// feet is air.
				if (p.getLocation().getBlockY() >= 63 || p.getLocation().getBlock().getType() == Material.AIR) {
					if (Halloween.instance.conf.getBoolean("pumpkin-rain-on-mob-kill.enabled")) {
						if (Halloween.instance.conf.getStringList("pumpkin-rain-on-mob-kill.target")
								.contains(ent.getType().name())) {
							p.playSound(ent.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1, 1);
							Utils.rain(Sets.newHashSet(p),
									Halloween.instance.conf.getInt("pumpkin-rain-on-mob-kill.duration"), 1);
						}
					}
				}
			}
		}
	}
}
