// Stand-in for the Bukkit API's FixedMetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Object value;

	/**
	 * The owning plug-in is dropped, whereas Bukkit keeps it for getOwningPlugin.
	 */
	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.value = value;
	}

	public String asString() {
		return String.valueOf(value);
	}
}
