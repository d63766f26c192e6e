/*
 * Starts the plug-in by looking up CombatTag, WorldGuard and Campfire in the plugin manager by
 * name and handing them to a new EventListener, which is then registered for events under this
 * plug-in. The lookups run only here in onEnable, so this method sees only the plug-ins loaded at
 * that moment.
 */
package com.melbefen.spawncombat;

import com.melbefen.campfire.Campfire;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.trc202.CombatTag.CombatTag;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SpawnCombat extends JavaPlugin {

    @Override
    public void onEnable() {

        // Find the plugins by name
        PluginManager manager = getServer().getPluginManager();
        Plugin ct = manager.getPlugin("CombatTag");
        Plugin wg = manager.getPlugin("WorldGuard");
        Plugin cf = manager.getPlugin("Campfire");

        // Register the listener, with null for each one absent or of another type
        manager.registerEvents(new EventListener(this,
                ct instanceof CombatTag ? (CombatTag) ct : null,
                wg instanceof WorldGuardPlugin ? (WorldGuardPlugin) wg : null,
                cf instanceof Campfire ? (Campfire) cf : null), this);
    }

}
