// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

/**
 * Bukkit's Plugin is an interface, and it also tracks whether the plug-in is enabled.
 */
public abstract class Plugin {

    private Server _server;
    private PluginDescriptionFile _description;
    private File _dataFolder;

    void init(Server server, PluginDescriptionFile description, File dataFolder) {
        _server = server;
        _description = description;
        _dataFolder = dataFolder;
    }

    public Server getServer() {
        return _server;
    }

    public PluginDescriptionFile getDescription() {
        return _description;
    }

    public File getDataFolder() {
        return _dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
