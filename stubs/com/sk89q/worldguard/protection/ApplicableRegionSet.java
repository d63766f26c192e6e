// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.ArrayList;

/**
 * WorldGuard also weighs region priorities and a global region; neither exists here.
 */
public class ApplicableRegionSet extends ArrayList<ProtectedCuboidRegion> {

    // A region that denies the flag wins, else one that allows it, else PVP only
    public boolean allows(DefaultFlag flag) {
        boolean allowed = flag == DefaultFlag.PVP;
        for (ProtectedCuboidRegion region : this) {
            Boolean state = region.getFlag(flag);
            if (state != null && !state) {
                return false;
            }
            allowed |= state != null;
        }
        return allowed;
    }
}
