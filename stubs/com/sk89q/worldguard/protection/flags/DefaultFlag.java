// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection.flags;

/**
 * In WorldGuard this is a class of many flag constants, not an enum.
 */
public enum DefaultFlag {
    PVP, INVINCIBILITY
}
