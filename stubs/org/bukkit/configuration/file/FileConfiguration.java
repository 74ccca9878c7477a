// Stand-in for Bukkit's FileConfiguration: values by dotted path, as in Bukkit's sections.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<?, ?> root = Map.of();

	/**
	 * Reads only loaded values, with no fallback to defaults, which Bukkit's sections also
	 * consult.
	 */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}
	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}
	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			for (Object value : values) list.add(String.valueOf(value));
		}
		return list;
	}
}
