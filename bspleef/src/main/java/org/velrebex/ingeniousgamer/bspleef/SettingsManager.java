/*
 * Owns the plug-in's two YAML files: config.yml through the plug-in's own config, and system.yml,
 * which setup loads into memory and so must run before any other method. Changes to system.yml
 * live only in memory until saveSystemConfig writes them; setSigns saves and then redraws every
 * wall through SignManager.
 */
package org.velrebex.ingeniousgamer.bspleef;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager
{
	private static SettingsManager instance = new SettingsManager();

	private Spleef plugin;
	private File systemFile;
	private FileConfiguration system;

	public static SettingsManager getInstance(){
		return instance;
	}

	/** Writes config.yml's defaults to the data folder if it has none, and reads system.yml. */
	public void setup(Spleef p){
		plugin = p;
		p.saveDefaultConfig();
		systemFile = new File(p.getDataFolder(), "system.yml");
		system = YamlConfiguration.loadConfiguration(systemFile);
	}

	public FileConfiguration getConfig(){
		return plugin.getConfig();
	}

	public FileConfiguration getSystemConfig(){
		return system;
	}

	public void saveSystemConfig(){
		try{
			system.save(systemFile);
		}catch(IOException e){
			// A failed write is only printed, so the in-memory values stay changed and can differ
			// from the file until the next successful save.
			e.printStackTrace();
		}
	}

	/** The signs between min and max become the lobby wall of arena id. */
	public void setSigns(Location min, Location max, int id){
		String path = "spleef.arenas."+id+".signs.";
		system.set(path+"world", min.getWorld().getName());
		system.set(path+"x1", min.getBlockX());
		system.set(path+"y1", min.getBlockY());
		system.set(path+"z1", min.getBlockZ());
		system.set(path+"x2", max.getBlockX());
		system.set(path+"y2", max.getBlockY());
		system.set(path+"z2", max.getBlockZ());
		saveSystemConfig();
		SignManager.signWrite();
	}
}
