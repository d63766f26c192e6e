// Stand-in for Bukkit.
package org.bukkit.entity;

public class Projectile extends Entity {

    private Entity _shooter;

    public Projectile(Entity shooter) {
        super(shooter.getLocation());
        _shooter = shooter;
    }

    /**
     * Never null here, unlike in Bukkit, since the constructor reads the shooter's location.
     */
    public Entity getShooter() {
        return _shooter;
    }
}
