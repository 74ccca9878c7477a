// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public abstract class PotionEffectType {
	/**
	 * Only INVISIBILITY is defined here, while Bukkit declares every effect type.
	 */
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY") {
	};

	private final String name;

	PotionEffectType(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return name;
	}
}
