// Stand-in for Bukkit.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit's version extends PluginEvent and has a HandlerList.
 */
public class PluginEnableEvent extends Event {

    private Plugin _plugin;

    public PluginEnableEvent(Plugin plugin) {
        _plugin = plugin;
    }

    public Plugin getPlugin() {
        return _plugin;
    }
}
