// Stand-in for Bukkit.
package org.bukkit;

/**
 * Bukkit's ChatColor is an enum; there RED's toString gives this string.
 */
public class ChatColor {

    // The colour code a client reads
    public static final String RED = "\u00A7c";
}
