// Stand-in for the Bukkit API's Plugin: the stand-in's plug-ins are JavaPlugins.
package org.bukkit.plugin;

public interface Plugin {
}
