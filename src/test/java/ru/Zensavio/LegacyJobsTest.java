/*
 * Starts the plugin under legacy package names and checks it only through the lines the server
 * prints. Each test calls start with a package first, drives the world with scripted commands
 * through run, then matches output with shows, count or printed. Cases cover the per-version
 * lightning packet and thunder, version detection and listener choice, hit sounds, chest lanterns
 * under a fixed random roll, helmets, and bow-shot lanterns.
 */
package ru.Zensavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class LegacyJobsTest extends ServerTest {

	/**
	 * Each row gives a package, the packet class the lightning must arrive as, and the thunder's
	 * name; from v1_16_R2 the packet is PacketPlayOutSpawnEntity, and v1_17_R1 drops the version
	 * from its package.
	 */
	@ParameterizedTest
	@CsvSource({
		"v1_8_R3, net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityWeather, AMBIENCE_THUNDER",
		"v1_9_R2, net.minecraft.server.v1_9_R2.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_THUNDER",
		"v1_10_R1, net.minecraft.server.v1_10_R1.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_THUNDER",
		"v1_11_R1, net.minecraft.server.v1_11_R1.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_THUNDER",
		"v1_12_R1, net.minecraft.server.v1_12_R1.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_THUNDER",
		"v1_13_R2, net.minecraft.server.v1_13_R2.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_BOLT_THUNDER",
		"v1_14_R1, net.minecraft.server.v1_14_R1.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_BOLT_THUNDER",
		"v1_15_R1, net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntityWeather, ENTITY_LIGHTNING_BOLT_THUNDER",
		"v1_16_R2, net.minecraft.server.v1_16_R2.PacketPlayOutSpawnEntity, ENTITY_LIGHTNING_BOLT_THUNDER",
		"v1_17_R1, net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity, ENTITY_LIGHTNING_BOLT_THUNDER" })
	void placingALanternSendsTheVersionsLightningAndThunder(String pkg, String packet, String thunder) throws Exception {
		start(pkg);
		run("join Alice", "join Bob", "place Alice JACK_O_LANTERN 1 64 1", "tick 60");
		for (String player : List.of("Alice", "Bob")) {
			// Both players must get the packet and the thunder, which plays at the block's corner
			// 1.0 64.0 1.0, not its centre.
			assertTrue(shows("packet " + packet + " to " + player, "sound " + thunder + " to " + player + " at 1.0 64.0 1.0 volume 3.0 pitch 1.0"));
		}
		assertTrue(shows("block 1 64 1 PUMPKIN", "potion INVISIBILITY 200 ticks, level 0 on Alice", "block 1 64 1 AIR"));
		// count matches a prefix, so every numbered bat counts.
		assertEquals(3, count("remove BAT"));
	}

	/**
	 * Only v1_10_R1 is expected to read 1.1 and get LegacyEventListener; both newer and older
	 * packages read 0 and get EventListener.
	 */
	@ParameterizedTest
	@CsvSource({ "v1_10_R1, 1.1, LegacyEventListener", "v1_18_R2, 0, EventListener", "v1_19_R3, 0, EventListener", "v1_7_R4, 0, EventListener" })
	void versionDetectionPicksTheListener(String pkg, double version, String listener) throws Exception {
		start(pkg);
		assertEquals(version, Halloween.instance.version);
		assertEquals(List.of("Registered " + listener), printed("Registered"));
	}

	@Test
	void hittingALanternOrPumpkinPlaysTheShulkerSound() throws Exception {
		start("v1_12_R1");
		run("join Alice", "join Bob", "place Alice PUMPKIN 1 64 1");
		server.lines.clear();
		run("click Alice left 1 64 1", "click Alice left 2 64 2");
		// The second click hits an empty block, so each player hears the sound once, centred at
		// 1.5 64.0 1.5.
		assertEquals(1, count("sound ENTITY_SHULKER_HURT to Alice at 1.5 64.0 1.5 volume 0.35"));
		assertEquals(1, count("sound ENTITY_SHULKER_HURT to Bob"));
	}

	@Test
	void openingAChestPopsALanternOneTimeInTen() throws Exception {
		start("v1_12_R1");
		run("join Alice", "place Alice CHEST 1 64 1");
		// The array lets the overriding Random change its answer between clicks; nextInt ignores
		// its bound, so 10 pops nothing and 9 pops a lantern.
		int[] roll = { 10 };
		Utils.r = new Random() {
			@Override
			public int nextInt(int bound) {
				return roll[0];
			}
		};
		try {
			run("click Alice right 1 64 1");
			assertEquals(0, count("spawn ARMOR_STAND"));
			roll[0] = 9;
			run("click Alice right 1 64 1", "tick 65");
		} finally {
			// Utils.r is static, so it is reset even when a step throws, keeping the fixed roll
			// out of later tests.
			Utils.r = new Random();
		}
		assertTrue(shows("PlayerInteractEvent cancelled", "helmet JACK_O_LANTERN on ARMOR_STAND#2", "sound ENTITY_WITHER_DEATH to Alice at 2.0 63.0 2.0 volume 0.9 pitch 2.5", "velocity of ARMOR_STAND#2 0.0,1.0,0.0", "remove ARMOR_STAND#2"));
	}

	@Test
	void joiningPutsOnTheLantern() throws Exception {
		start("v1_12_R1");
		run("join Alice");
		assertTrue(shows("helmet JACK_O_LANTERN on Alice"));
	}

	@Test
	void undeadSpawnWithTheLantern() throws Exception {
		start("v1_12_R1");
		run("spawn HUSK 3 64 3", "spawn COW 4 64 4");
		// The list holds one line, so the cow gets no helmet.
		assertEquals(List.of("helmet JACK_O_LANTERN on HUSK#1"), printed("helmet"));
	}

	@Test
	void shootingABowSendsASmallLanternThatBursts() throws Exception {
		start("v1_12_R1");
		run("join Alice", "shoot Alice");
		assertTrue(shows("remove ARROW#2", "spawn ARMOR_STAND#3 at 0.5 65.5 0.5", "ARMOR_STAND#3 small true", "helmet JACK_O_LANTERN on ARMOR_STAND#3", "velocity of ARMOR_STAND#3 -0.0,-0.0,3.0"));
		run("tick 60");
		assertTrue(shows("particle TOTEM x40 at 0.5 65.5 0.5", "remove ARMOR_STAND#3"));
	}
}
