// Stand-in for Bukkit's FixedMetadataValue: entities only ask whether a key is set, so the value is not kept.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	public FixedMetadataValue(Plugin owner, Object value) {
	}
}
