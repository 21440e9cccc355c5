/*
 * Two highest-priority listeners. One cancels item drops by any player GameManager places in a
 * game. The other cancels falling-block entities carrying "IngeniousID" metadata equal to
 * "fallingBlock" from changing a block when they land.
 */
package org.velrebex.ingeniousgamer.bspleef.events;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.metadata.MetadataValue;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class DropItem implements Listener {

	@EventHandler(priority=EventPriority.HIGHEST)
	public void DropHandler(PlayerDropItemEvent e){
		Player acplayer = e.getPlayer();
		Game g = GameManager.getInstance().getPlayerGame(acplayer);
		// A null game means the player is outside every game, so their drop goes ahead.
		if(g != null){
			e.setCancelled(true);
		}
	}

	@EventHandler(priority=EventPriority.HIGHEST)
	public void BlockForm(EntityChangeBlockEvent e){
		if(e.getEntityType().equals(EntityType.FALLING_BLOCK)){
			// An entity without this metadata yields no values, so the loop never cancels.
			List<MetadataValue> values=e.getEntity().getMetadata("IngeniousID");

			for (MetadataValue value : values)
			{
				// The match ignores case, and the first matching value cancels the change and
				// stops the loop.
				if (value.asString().equalsIgnoreCase("fallingBlock")){
					e.setCancelled(true);
					return;
				}
			}

			return;
		}

	}

}
