// Stand-in for the Bukkit API's EntityChangeBlockEvent: an entity, such as a falling block, about to change a block.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityChangeBlockEvent extends Event {
	private final Entity entity;

	public EntityChangeBlockEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() { return entity; }
	public EntityType getEntityType() { return entity.getType(); }
}
