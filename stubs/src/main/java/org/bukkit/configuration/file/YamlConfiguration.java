// Stand-in for the Bukkit API's YamlConfiguration, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				Object data = new Yaml().load(in);
				in.close();
				if (data instanceof Map) config.root = keysAsStrings((Map<?, ?>) data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** Keys such as an arena id 1 are read back as the path element "1". */
	private static LinkedHashMap<String, Object> keysAsStrings(Map<?, ?> map) {
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			result.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? keysAsStrings((Map<?, ?>) e.getValue()) : e.getValue());
		}
		return result;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		new Yaml(options).dump(root, writer);
		writer.close();
	}
}
