// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.DefaultFlag;

import java.util.*;

import org.bukkit.Location;

public class ProtectedCuboidRegion {

    private Location _min, _max;

    private Map<DefaultFlag, Boolean> _flags = new HashMap<>();

    /**
     * WorldGuard's constructor also takes a region id, and its corners are block vectors, not
     * Locations.
     */
    public ProtectedCuboidRegion(Location min, Location max) {
        _min = min;
        _max = max;
    }

    public boolean contains(Location l) {
        return l.getX() >= _min.getX() && l.getY() >= _min.getY() && l.getZ() >= _min.getZ()
                && l.getX() <= _max.getX() && l.getY() <= _max.getY() && l.getZ() <= _max.getZ();
    }

    public Boolean getFlag(DefaultFlag flag) {
        return _flags.get(flag);
    }

    public void setFlag(DefaultFlag flag, boolean allow) {
        _flags.put(flag, allow);
    }
}
