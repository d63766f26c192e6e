// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.ArrayList;

import org.bukkit.Location;

/**
 * WorldGuard's manager keys regions by id; this one is an unnamed list.
 */
public class RegionManager extends ArrayList<ProtectedCuboidRegion> {

    public ApplicableRegionSet getApplicableRegions(Location location) {
        ApplicableRegionSet set = new ApplicableRegionSet();
        for (ProtectedCuboidRegion region : this) {
            if (region.contains(location)) {
                set.add(region);
            }
        }
        return set;
    }
}
