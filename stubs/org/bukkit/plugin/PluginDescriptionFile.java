// Stand-in for Bukkit.
package org.bukkit.plugin;

public class PluginDescriptionFile {

    private String _name;

    /**
     * Bukkit's version also reads main, version and more from plugin.yml.
     */
    public PluginDescriptionFile(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
