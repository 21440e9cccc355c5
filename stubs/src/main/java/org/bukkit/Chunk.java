// Stand-in for the Bukkit API's Chunk: the plug-in only names the type.
package org.bukkit;

public interface Chunk {
}
