// Stand-in for Campfire; the plug-in is its own data manager.
package com.melbefen.campfire;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

public class Campfire extends JavaPlugin {

    public Campfire getDataManager() {
        return this;
    }

    // Protected players are listed one a line in protected.txt in the data folder, if it exists
    public boolean playerProtected(String name) throws CampfireDataException {
        File data = new File(getDataFolder(), "protected.txt");
        try {
            return data.exists() && Files.readAllLines(data.toPath()).contains(name);
        } catch (IOException e) {
            throw new CampfireDataException(e);
        }
    }
}
