// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private Location _location;

    public Entity(Location location) {
        _location = location;
    }

    public Location getLocation() {
        return _location;
    }

    public World getWorld() {
        return _location.getWorld();
    }

    /**
     * Bukkit's teleport returns whether it worked; this one always moves the entity.
     */
    public void teleport(Location location) {
        _location = location;
    }
}
