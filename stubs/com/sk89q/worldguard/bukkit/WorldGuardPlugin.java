// Stand-in for WorldGuard.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.*;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

    private Map<World, RegionManager> _managers = new HashMap<>();

    /**
     * WorldGuard can return null for a world with regions turned off; this always makes a manager.
     */
    public RegionManager getRegionManager(World world) {
        return _managers.computeIfAbsent(world, w -> new RegionManager());
    }
}
