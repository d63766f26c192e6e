// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {

    private Entity _damager;
    private Entity _entity;
    private boolean _cancelled;

    /**
     * Bukkit's constructor also takes a damage cause and amount.
     */
    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        _damager = damager;
        _entity = entity;
    }

    public Entity getDamager() {
        return _damager;
    }

    public Entity getEntity() {
        return _entity;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    public void setCancelled(boolean cancelled) {
        _cancelled = cancelled;
    }
}
