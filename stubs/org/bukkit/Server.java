// Stand-in for Bukkit, the host program.
package org.bukkit;

import java.io.File;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * In Bukkit, Server is an interface that the host implements.
 */
public class Server {

    private PluginManager _plugins;
    private BukkitScheduler _scheduler = new BukkitScheduler();

    public Server(File pluginsFolder) {
        _plugins = new PluginManager(this, pluginsFolder);
    }

    public PluginManager getPluginManager() {
        return _plugins;
    }

    public BukkitScheduler getScheduler() {
        return _scheduler;
    }
}
