// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.List;

import org.bukkit.Location;

public class ApplicableRegionSet {

    private List<ProtectedCuboidRegion> _regions;
    private Location _location;

    public ApplicableRegionSet(List<ProtectedCuboidRegion> regions, Location location) {
        _regions = regions;
        _location = location;
    }

    // A region holding the location that denies the flag wins, else one that allows it, else PVP only
    public boolean allows(DefaultFlag flag) {
        boolean allowed = flag == DefaultFlag.PVP;
        for (ProtectedCuboidRegion region : _regions) {
            Boolean state = region.contains(_location) ? region.getFlag(flag) : null;
            if (state != null && !state) {
                return false;
            }
            allowed |= state != null;
        }
        return allowed;
    }
}
