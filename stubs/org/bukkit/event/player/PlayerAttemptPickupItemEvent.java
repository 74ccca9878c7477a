// Stand-in for Paper's PlayerAttemptPickupItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerAttemptPickupItemEvent extends PlayerEvent {
	private final Item item;

	public PlayerAttemptPickupItemEvent(Player player, Item item) {
		super(player);
		this.item = item;
	}
	public Item getItem() {
		return item;
	}
}
