// Stand-in for the Bukkit API's Entity: location, velocity and metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private final HashMap<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity; }

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/**
	 * Each value is appended to the key's list, whereas Bukkit keeps one value per owning plug-in
	 * and replaces it when that plug-in sets the key again.
	 */
	public void setMetadata(String key, MetadataValue value) {
		if (!metadata.containsKey(key)) metadata.put(key, new ArrayList<MetadataValue>());
		metadata.get(key).add(value);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? metadata.get(key) : new ArrayList<MetadataValue>();
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}
}
