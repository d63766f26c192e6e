// Stand-in for CombatTag.
package com.trc202.CombatTagApi;

import com.trc202.CombatTag.CombatTag;

import org.bukkit.entity.Entity;

public class CombatTagApi {

    private CombatTag _plugin;

    public CombatTagApi(CombatTag plugin) {
        _plugin = plugin;
    }

    public boolean isInCombat(String name) {
        return getRemainingTagTime(name) > 0;
    }

    public long getRemainingTagTime(String name) {
        return _plugin.getRemainingTagTime(name);
    }

    public boolean isNPC(Entity entity) {
        return _plugin.isNPC(entity);
    }
}
