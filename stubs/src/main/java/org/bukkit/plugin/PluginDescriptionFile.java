// Stand-in for the Bukkit API's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		// Nothing is checked here, whereas Bukkit rejects a plugin.yml that lacks a name, main or
		// version.
		yml = (Map<String, Object>) new Yaml().load(stream);
	}

	public String getName() { return String.valueOf(yml.get("name")); }
	public String getMain() { return String.valueOf(yml.get("main")); }
	public String getVersion() { return String.valueOf(yml.get("version")); }

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yml.get("commands");
		return commands == null ? new HashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) commands;
	}
}
