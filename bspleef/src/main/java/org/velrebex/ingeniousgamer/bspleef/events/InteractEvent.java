/*
 * When a projectile shot by a player who is in a game lands, this finds the block it struck. It
 * then reports that block, plus any non-air blocks on a small ring around the impact, to the
 * game's hitBlock and removes the projectile. Any exception is caught and its stack trace printed,
 * so it does not leave the handler.
 */
package org.velrebex.ingeniousgamer.bspleef.events;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.BlockIterator;
import org.velrebex.ingeniousgamer.bspleef.Game;
import org.velrebex.ingeniousgamer.bspleef.GameManager;

public class InteractEvent implements Listener {

	@EventHandler(priority=EventPriority.HIGHEST)
	public void hitHandler(ProjectileHitEvent e){
		try{
			LivingEntity entity = e.getEntity().getShooter();
			if(entity instanceof Player){
				Player shooter = (Player)entity;
				Game g = GameManager.getInstance().getPlayerGame(shooter);
				if(g!=null){

					// Walks up to 4 blocks from the projectile's location along its normalized
					// velocity, stopping at the first block whose type id is not 0 (air).
					BlockIterator bi = new BlockIterator(e.getEntity().getWorld(), e.getEntity().getLocation().toVector(), e.getEntity().getVelocity().normalize(), 0, 4);
					Block hit = null;
					// If every traced block is air, hit keeps the last block visited.
					while(bi.hasNext()){
						hit = bi.next();
						if(hit.getTypeId() != 0){
							break;
						}
					}
					// Counts 0 to 360 in steps of 60 give seven angles, with 0 and 360 on the same
					// point; at 60 degrees the x offset is 0.4·cos(π/3) = 0.2 and the z offset is
					// about 0.346.
					double r = 0.4;
					for(int count=0; count<=360; count+=60) {
						double angle = (count*Math.PI/180);
						double x = e.getEntity().getLocation().getX() + r*Math.cos(angle);
						double z = e.getEntity().getLocation().getZ() + r*Math.sin(angle);
						// The ring uses the hit block's Y, not the projectile's, so it lies in the
						// struck layer.
						Location circleloc = new Location(e.getEntity().getLocation().getWorld(),x,hit.getLocation().getY(),z);
						if(!circleloc.getBlock().getType().equals(Material.AIR)){
							g.hitBlock(circleloc.getBlock().getLocation(), shooter);
							circleloc.getWorld().playSound(circleloc, Sound.FUSE, 1, 1);
						}
					}

					// The centre block is reported after the ring, then the projectile is removed.
					g.hitBlock(hit.getLocation(), shooter);
					e.getEntity().remove();
				}
			}
		}catch(Exception ev){
			ev.printStackTrace();
		}
	}

}
