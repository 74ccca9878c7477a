/*
 * Holds no state; its constructor takes an arrow and does nothing.
 */
package ru.Zensavio;

import org.bukkit.entity.Arrow;

public class ParticleArrow {
	public ParticleArrow(final Arrow arrow) {
	}
}
