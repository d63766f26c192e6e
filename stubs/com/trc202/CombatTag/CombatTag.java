// Stand-in for CombatTag.
package com.trc202.CombatTag;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CombatTag extends JavaPlugin implements Listener {

    // The tick at which each tagged player's tag runs out
    private Map<String, Long> _tagEnds = new HashMap<>();
    private Set<Entity> _npcs = new HashSet<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onHit(EntityDamageByEntityEvent e) {
        Entity damager = e.getDamager();
        if (damager instanceof Projectile) {
            damager = ((Projectile) damager).getShooter();
        }

        // Tag both players for 30 seconds when the hit went through
        if (!e.isCancelled() && e.getEntity() instanceof Player && damager instanceof Player) {
            long end = getServer().getScheduler().getCurrentTick() + 600;
            _tagEnds.put(((Player) e.getEntity()).getName(), end);
            _tagEnds.put(((Player) damager).getName(), end);
        }
    }

    public long getRemainingTagTime(String name) {
        return Math.max(0, (_tagEnds.getOrDefault(name, 0L) - getServer().getScheduler().getCurrentTick()) * 50);
    }

    // Marks the body left by a player who logged out
    public void addNpc(Player body) {
        _npcs.add(body);
    }

    public boolean isNPC(Entity entity) {
        return _npcs.contains(entity);
    }
}
