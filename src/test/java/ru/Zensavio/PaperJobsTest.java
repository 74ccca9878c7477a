/*
 * Runs the plugin on a v1_20_R3 server, where EventListener is registered, and checks it through
 * printed lines. Tests restart with edited config where they need another probability or placing
 * switched off. They cover the rain command and its limits, the placing animation and its limit,
 * pumpkin and chest effects, hats, the bow's bursting lantern, rider stacks, and rain after kills
 * in the open.
 */
package ru.Zensavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PaperJobsTest extends ServerTest {

	@Test
	void startSavesTheConfigAndRegistersThePaperListener() throws Exception {
		start("v1_20_R3");
		server.stop();
		// The whole output must be exactly these four lines in order: version 0.0 detected, the
		// listener registered, enable, and the disable from stop.
		assertEquals(List.of("[INFO] [Halloween] Bukkit version 0.0 is detected.", "Registered EventListener", "[INFO] [Halloween] Enabled.", "[INFO] [Halloween] Disabled."), server.lines);
		assertTrue(new File(plugins, "Halloween/config.yml").isFile());
	}

	@Test
	void rainDropsLanternsAboveTheTargetsThatBreakOnLanding() throws Exception {
		start("v1_20_R3");
		run("join Alice", "halloween * 2 3", "tick 60");
		for (String spawn : printed("spawn FALLING_BLOCK")) {
			// A line reads spawn FALLING_BLOCK#n at x y z, so tokens 3 to 5 are the coordinates.
			String[] at = spawn.split(" ");
			// Each block starts within 8 of Alice's x and z of 0.5, and above 64 up to 74.
			assertTrue(Math.abs(Double.parseDouble(at[3]) - 0.5) <= 8 && Math.abs(Double.parseDouble(at[5]) - 0.5) <= 8);
			assertTrue(Double.parseDouble(at[4]) > 64 && Double.parseDouble(at[4]) <= 74);
		}
		// Duration 2 and power 3 are expected to give six blocks, each removed with one carve
		// sound and smoke.
		assertEquals(6, count("spawn FALLING_BLOCK"));
		assertEquals(6, count("remove FALLING_BLOCK"));
		assertEquals(6, count("sound BLOCK_PUMPKIN_CARVE to Alice"));
		assertEquals(6, count("particle SMOKE_NORMAL"));
		assertEquals(0, count("block "));
	}

	@Test
	void rainCommandUsageUnknownPlayerPermissionAndPowerCap() throws Exception {
		start("v1_20_R3");
		run("join Alice", "halloween", "halloween Nobody", "as Alice halloween Alice");
		// With no arguments, and for Alice without op, the usage comes back rather than a
		// permission message; an unknown name gets its own message.
		assertEquals(List.of("message to CONSOLE: /halloween <target> [duration] [power]", "message to CONSOLE: Player does not exist", "message to Alice: /halloween <target> [duration] [power]"), printed("message"));
		run("op Alice", "as Alice halloween Alice 1 500", "tick 40");
		// A power of 500 with duration 1 gives only 100 blocks.
		assertEquals(100, count("spawn FALLING_BLOCK"));
	}

	@Test
	void placingTheLanternPlaysTheAnimation() throws Exception {
		start("v1_20_R3");
		run("join Alice", "place Alice JACK_O_LANTERN 1 64 1", "tick 60");
		assertTrue(shows("block 1 64 1 PUMPKIN", "potion INVISIBILITY 200 ticks, level 0 on Alice", "lightning at 1.5 64.0 1.5", "sound ENTITY_LIGHTNING_BOLT_THUNDER to Alice at 1.0 64.0 1.0 volume 3.0 pitch 1.0", "block 1 64 1 AIR", "particle CRIT x100 at 1.5 64.0 1.5"));
		// The animation is expected to give twelve cloud particles and three bats, each removed
		// with a takeoff sound.
		assertEquals(12, count("particle CLOUD"));
		assertEquals(3, count("spawn BAT"));
		assertEquals(3, count("remove BAT"));
		assertEquals(3, count("sound ENTITY_BAT_TAKEOFF to Alice"));
	}

	@Test
	void placingIsLimitedSkippedWhenSneakingAndCanBeTurnedOff() throws Exception {
		start("v1_20_R3");
		run("join Alice", "place Alice JACK_O_LANTERN 1 64 1", "place Alice JACK_O_LANTERN 2 64 2", "place Alice JACK_O_LANTERN 3 64 3");
		// Of three quick placements only one is cancelled with a squish sound, and the last line
		// clears block 3 64 3.
		assertEquals(1, count("BlockPlaceEvent cancelled"));
		assertEquals(1, count("sound ENTITY_MAGMA_CUBE_SQUISH to Alice"));
		assertEquals("block 3 64 3 AIR", server.lines.get(server.lines.size() - 1));
		run("tick 20", "sneak Alice", "place Alice JACK_O_LANTERN 4 64 4");
		// Output is kept from the first run, so the six bats include the earlier placements'.
		assertEquals(6, count("spawn BAT"));

		start("v1_20_R3", "place:\n  enabled: true", "place:\n  enabled: false");
		run("join Alice", "place Alice JACK_O_LANTERN 1 64 1");
		assertEquals(0, count("spawn BAT"));
	}

	@Test
	void placingAPumpkinPlaysARandomSoundToThoseNear() throws Exception {
		start("v1_20_R3");
		run("join Alice", "join Bob", "place Alice PUMPKIN 1 64 1");
		// The word pattern takes any sound and $ pins the end, so the placer hears pitch 1.0 and
		// Bob pitch 2.0.
		assertEquals(1, count("sound \\w+ to Alice at 1.0 64.0 1.0 volume 3.0 pitch 1.0$"));
		assertEquals(1, count("sound \\w+ to Bob at 1.0 64.0 1.0 volume 3.0 pitch 2.0$"));
	}

	@Test
	void hittingATriggeringBlockPlaysTheShulkerSound() throws Exception {
		start("v1_20_R3");
		run("join Alice", "join Bob", "place Alice PUMPKIN 1 64 1");
		server.lines.clear();
		run("click Alice left 1 64 1", "click Alice left 2 64 2");
		assertEquals(1, count("sound ENTITY_SHULKER_HURT to Alice at 1.5 64.0 1.5 volume 0.35"));
		assertEquals(1, count("sound ENTITY_SHULKER_HURT to Bob"));
	}

	@Test
	void openingAChestPopsALanternByProbability() throws Exception {
		// Probability 10 becomes 100, so the first opening pops a lantern; the restart below sets
		// 0 and none appears.
		start("v1_20_R3", "probability: 10", "probability: 100");
		run("join Alice", "place Alice CHEST 1 64 1", "click Alice right 1 64 1");
		assertTrue(shows("PlayerInteractEvent cancelled", "spawn ARMOR_STAND#2 at 1.5 63.0 1.5", "ARMOR_STAND#2 visible false", "helmet JACK_O_LANTERN on ARMOR_STAND#2", "particle CLOUD x90 at 1.5 64.0 1.5", "sound ENTITY_WITHER_DEATH to Alice at 2.0 63.0 2.0 volume 0.9 pitch 2.5"));
		run("tick 65");
		assertTrue(shows("sound ENTITY_ARROW_SHOOT to Alice at 2.0 63.0 2.0 volume 0.9 pitch 0.5", "velocity of ARMOR_STAND#2 0.0,1.0,0.0", "sound ENTITY_GENERIC_BIG_FALL to Alice at 2.0 63.0 2.0 volume 0.9 pitch 1.5", "remove ARMOR_STAND#2"));
		assertEquals(2, count("particle EXPLOSION_NORMAL x90"));

		start("v1_20_R3", "probability: 10", "probability: 0");
		run("join Alice", "place Alice CHEST 1 64 1", "click Alice right 1 64 1");
		assertEquals(0, count("spawn ARMOR_STAND"));
	}

	@Test
	void joiningPutsOnTheHat() throws Exception {
		start("v1_20_R3");
		run("join Alice");
		assertTrue(shows("helmet JACK_O_LANTERN on Alice"));
	}

	@Test
	void targetMobsSpawnWithTheHat() throws Exception {
		start("v1_20_R3");
		run("spawn ZOMBIE 3 64 3", "spawn COW 4 64 4");
		assertEquals(List.of("helmet JACK_O_LANTERN on ZOMBIE#1"), printed("helmet"));
	}

	@Test
	void shootingABowFiresALanternThatBursts() throws Exception {
		start("v1_20_R3");
		run("join Alice", "join Bob", "shoot Alice", "pickup Bob 4");
		// Entity 4 is the dropped item Bob tries to take; the arrow is hidden from both players
		// and the pickup cancelled.
		assertTrue(shows("spawn DROPPED_ITEM#4 at 0.5 65.5 0.5", "hide ARROW#3 from Alice", "hide ARROW#3 from Bob", "sound ENTITY_BLAZE_SHOOT to Bob at 1.0 64.0 1.0 volume 0.9 pitch 1.5", "PlayerAttemptPickupItemEvent cancelled"));
		run("tick 3");
		assertTrue(shows("remove ARROW#3", "explosion of power 0.0 at 0.5 65.5 0.5", "remove DROPPED_ITEM#4"));
		// Three ticks on, the burst is expected to give eleven falling blocks, each removed with a
		// carve sound, and set no block.
		assertEquals(11, count("spawn FALLING_BLOCK"));
		assertEquals(11, count("remove FALLING_BLOCK"));
		assertEquals(11, count("sound BLOCK_PUMPKIN_CARVE to Bob"));
		assertEquals(0, count("block "));
	}

	@Test
	void enchantedBowsDoNothingAndPlainItemsCanBePickedUp() throws Exception {
		start("v1_20_R3");
		run("join Alice", "shoot Alice enchanted", "tick 3");
		assertEquals(0, count("spawn DROPPED_ITEM") + count("explosion"));
		// The pumpkin goes into the command by its string form; as a plain item, its pickup
		// removes it.
		run("pickup Alice " + server.world.dropItem(new Location(server.world, 1, 64, 1, 0, 0), new ItemStack(Material.PUMPKIN)));
		assertEquals(1, count("remove DROPPED_ITEM"));
	}

	@Test
	void rightClickRidesTheStackAndSneakClickThrowsThePassenger() throws Exception {
		start("v1_20_R3");
		run("join Alice", "join Bob", "join Carol", "interact Bob Alice", "interact Carol Alice");
		assertEquals(List.of("passenger Bob on Alice", "passenger Carol on Bob"), printed("passenger"));
		assertEquals(2, count("sound ENTITY_VILLAGER_YES to Alice"));
		run("sneak Alice", "interact Alice Bob", "tick 1");
		// Sneaking Alice clicking Bob throws him off with velocity 0.5 up and 2.0 along z.
		assertTrue(shows("passenger Bob off Alice", "velocity of Bob -0.0,0.5,2.0", "sound ENTITY_ENDER_DRAGON_FLAP to Carol at 0.5 64.0 0.5 volume 1.0 pitch 1.0", "sound BLOCK_GROWING_PLANT_CROP to Alice at 0.5 64.0 0.5 volume 1.0 pitch 1.0"));
	}

	@Test
	void killingATargetMobInTheOpenBringsRain() throws Exception {
		start("v1_20_R3");
		// kill Alice 2 has Alice kill entity 2, the zombie; within 300 ticks ten blocks are
		// expected.
		run("join Alice", "spawn ZOMBIE 3 64 3", "kill Alice 2", "tick 300");
		assertTrue(shows("sound ENTITY_WITHER_SPAWN to Alice at 3.0 64.0 3.0 volume 1.0 pitch 1.0"));
		assertEquals(10, count("spawn FALLING_BLOCK"));
	}

	@Test
	void noRainUndergroundOrForOtherMobs() throws Exception {
		start("v1_20_R3");
		// Blocks below 64 default to STONE, so the zombie dies underground; the cow dies in the
		// open but is not a target.
		run("join Alice", "tp Alice 0.5 40 0.5", "spawn ZOMBIE 3 40 3", "kill Alice 2", "tp Alice 0.5 64 0.5", "spawn COW 3 64 3", "kill Alice 3", "tick 1");
		assertEquals(0, count("sound ENTITY_WITHER_SPAWN") + count("spawn FALLING_BLOCK"));
		// Once block 0 40 0 is cleared, a skeleton killed at y 40 is expected to bring one falling
		// block.
		run("tp Alice 0.5 40 0.5", "place Alice AIR 0 40 0", "spawn SKELETON 3 40 3", "kill Alice 4", "tick 1");
		assertEquals(1, count("spawn FALLING_BLOCK"));
	}
}
