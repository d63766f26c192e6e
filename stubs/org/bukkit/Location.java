// Stand-in for Bukkit.
package org.bukkit;

/**
 * Bukkit's Location also keeps yaw and pitch and has setters.
 */
public class Location {

    private World _world;
    private double _x, _y, _z;

    public Location(World world, double x, double y, double z) {
        _world = world;
        _x = x;
        _y = y;
        _z = z;
    }

    public World getWorld() {
        return _world;
    }

    public double getX() {
        return _x;
    }

    public double getY() {
        return _y;
    }

    public double getZ() {
        return _z;
    }
}
