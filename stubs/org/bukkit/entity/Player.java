// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;

public class Player extends Entity {

    private String _name;
    private boolean _op;
    private Set<String> _permissions = new HashSet<>();

    public Player(String name, Location location) {
        super(location);
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public boolean isOp() {
        return _op;
    }

    public void setOp(boolean op) {
        _op = op;
    }

    /**
     * In Bukkit, an op holds any permission that is not registered; here only permissions added
     * with addPermission count, whether or not the player is an op.
     */
    public boolean hasPermission(String permission) {
        return _permissions.contains(permission);
    }

    public void addPermission(String permission) {
        _permissions.add(permission);
    }

    public void sendMessage(String message) {
        System.out.println(_name + " is told: " + message);
    }
}
