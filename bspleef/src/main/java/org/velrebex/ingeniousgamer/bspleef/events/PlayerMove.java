/*
 * On every player move, finds the arena where that player is active and lets it check for a fall;
 * players in no arena are ignored.
 */
package org.velrebex.ingeniousgamer.bspleef.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class PlayerMove implements Listener {

	@EventHandler
	public void moveHandler(PlayerMoveEvent e){
		Game g = GameManager.getInstance().getPlayerGame(e.getPlayer());
		if(g != null){
			g.checkPlayerFall(e.getPlayer());
		}
	}

}
