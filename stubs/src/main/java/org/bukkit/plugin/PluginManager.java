// Stand-in for the Bukkit API's PluginManager: loads plug-ins from their plugin.yml and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final File pluginsFolder;
	private final LinkedHashMap<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final ArrayList<Map.Entry<Method, Listener>> handlers = new ArrayList<Map.Entry<Method, Listener>>();

	public PluginManager(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }
	public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

	/** Registers a plug-in that the stand-in server brings itself. */
	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	/** Loads a plug-in jar (or classes folder): its plugin.yml names the main class; its data folder is plugins/NAME. */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		addPlugin(description.getName(), plugin);
		return plugin;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new SimpleEntry<Method, Listener>(m, listener));
		}
	}

	/** Hands the event to every handler that takes it, lowest priority first. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Map.Entry<Method, Listener> h : handlers) {
				Method m = h.getKey();
				if (m.getAnnotation(EventHandler.class).priority() == priority && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(h.getValue(), event);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
