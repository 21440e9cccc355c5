// Stand-in for the Bukkit API's Projectile: an arrow and who shot it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Projectile extends Entity {
	private final LivingEntity shooter;

	public Projectile(LivingEntity shooter, Location location, Vector velocity) {
		super(EntityType.ARROW, location);
		this.shooter = shooter;
		setVelocity(velocity);
	}

	public LivingEntity getShooter() { return shooter; }
}
