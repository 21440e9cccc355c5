// Stand-in for the Bukkit API's FileConfiguration: values under dotted paths in nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected LinkedHashMap<String, Object> root = new LinkedHashMap<String, Object>();

	public abstract void save(File file) throws IOException;

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && map != null; i++) {
			if (create && !(map.get(keys[i]) instanceof Map)) map.put(keys[i], new LinkedHashMap<String, Object>());
			Object next = map.get(keys[i]);
			map = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return map;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	/**
	 * Only values that were set or loaded are looked up; Bukkit's configuration falls back to its
	 * defaults section, which this stub does not have.
	 */
	public Object get(String path) {
		Map<String, Object> map = section(path, false);
		return map == null ? null : map.get(last(path));
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		if (value == null) {
			Map<String, Object> map = section(path, false);
			if (map != null) map.remove(last(path));
		} else {
			section(path, true).put(last(path), value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
