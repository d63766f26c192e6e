package com.melbefen.spawncombat;

import com.melbefen.campfire.Campfire;
import com.melbefen.campfire.CampfireDataException;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.trc202.CombatTag.CombatTag;
import com.trc202.CombatTagApi.CombatTagApi;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.Plugin;

public class EventListener implements Listener {

    private SpawnCombat _plugin;

    private WorldGuardPlugin _worldguard;
    private Campfire _campfire;

    private CombatTag _combattag;
    private CombatTagApi _combatapi;

    /**
     * Maps a player name to the id of that player's reminder task. A player has an entry only
     * while the task runs, which keeps a second task from starting.
     */
    private HashMap<String, Integer> _tagged;

    public EventListener(SpawnCombat plugin, CombatTag ct, WorldGuardPlugin wg, Campfire cf) {

        _plugin = plugin;

        _combattag = ct;
        _worldguard = wg;
        _campfire = cf;

        // Create API instance
        if (_combattag != null) {
            // The API exists only while CombatTag does, and it is set or cleared with it on enable
            // and disable.
            _combatapi = new CombatTagApi(_combattag);
        }

        _tagged = new HashMap<String, Integer>();

    }

    /**
     * Picks up CombatTag, WorldGuard or Campfire when one is enabled after this listener was
     * built. A plugin counts only if both its name and its type match.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPluginLoad(PluginEnableEvent e) {

        // If all plugins are found return
        if (_worldguard != null &&
            _campfire != null &&
            _combattag != null) {

            // With all three plugins present, nothing is left to pick up.
            return;
        }

        // Get plugin being loaded
        Plugin p = e.getPlugin();

        // Set CombatTag
        if (p.getDescription().getName().equals("CombatTag") &&
                p instanceof CombatTag) {

            System.out.println("[SpawnCombat] Found CombatTag!");

            _combattag = (CombatTag) p;

            // Create API instance
            if (_combattag != null) {
                _combatapi = new CombatTagApi(_combattag);
            }

        // Set WorldGuard
        } if (p.getDescription().getName().equals("WorldGuard") &&
                p instanceof WorldGuardPlugin) {

            System.out.println("[SpawnCombat] Found WorldGuard!");

            _worldguard = (WorldGuardPlugin) p;

        }
        if (p.getDescription().getName().equals("Campfire") &&
            p instanceof Campfire) {

            System.out.println("[SpawnCombat] Found Campfire!");

            _campfire = (Campfire) p;

        }

    }

    /**
     * Drops a reference when its plugin is disabled, so the damage handlers stop using it.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPluginUnload(PluginDisableEvent e) {

        // If all plugins are null return
        if (_worldguard == null &&
                _campfire == null && _combattag == null) {

            return;
        }

        // Get plugin being unloaded
        Plugin p = e.getPlugin();

        // Unset CombatTag
        if (p.getDescription().getName().equals("CombatTag") &&
                p instanceof CombatTag) {

            System.out.println("[SpawnCombat] CombatTag disabled!");

            _combattag = null;

            _combatapi = null;

            // Unset WorldGuard
        } if (p.getDescription().getName().equals("WorldGuard") &&
                p instanceof WorldGuardPlugin) {

            System.out.println("[SpawnCombat] WorldGuard disabled!");

            _worldguard = null;

        }
        if (p.getDescription().getName().equals("Campfire") &&
                p instanceof Campfire) {

            System.out.println("[SpawnCombat] Campfire disabled!");

            _campfire = null;

        }

    }

    /**
     * Runs at HIGH, before the HIGHEST handler, and only starts reminder tasks. It never changes
     * whether the event is cancelled.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onEntityDamage(EntityDamageByEntityEvent e) {

        // If CombatTag is not found return
        if (_combattag == null) {
            return;
        }

        // If entity being damaged is not a player return
        if (!(e.getEntity() instanceof Player)) {
            return;
        }

        // If damager is not player return
        if (!(e.getDamager() instanceof Player)) {
            return;
        }

        // Save instances
        final Player victim = (Player) e.getEntity();
        final Player attacker = (Player) e.getDamager();
        final String victimName = victim.getName();
        final String attackerName = attacker.getName();

        // Check if either player has op
        if (victim.isOp() || victim.hasPermission("spawncombat.immune")) {
            return;
        } else if (attacker.isOp() || attacker.hasPermission("spawncombat.immune")) {
            return;
        }

        // Check if either player is not in combat
        // Need to do this with delay or won't work
        _plugin.getServer().getScheduler().scheduleSyncDelayedTask(_plugin, new Runnable() {
            @Override
            public void run() {

                // Tag victim
                if (!_tagged.containsKey(victimName)) {
                    // The tagged-map check keeps an already reminded player from getting a second
                    // repeating task.
                    if (_combatapi != null && _combatapi.isInCombat(victimName)) {
                        tag(victim);
                    }
                }

                // Tag attacker
                if (!_tagged.containsKey(attackerName)) {
                    if (_combatapi != null && _combatapi.isInCombat(attackerName)) {
                        tag(attacker);
                    }
                }
            }
        });


    }

    /**
     * Runs at HIGHEST so it acts after lower-priority listeners, and its cancel or uncancel
     * decides the outcome. Players tagged by CombatTag may fight even where region rules forbid
     * PVP.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerTagged(EntityDamageByEntityEvent e) {

        // If CombatTag is not found return
        if (_combattag == null) {
            return;
        }

        // If WorldGuard is not found skip event
        if (_worldguard == null) {
            return;
        }

        // Set entities
        Entity ent = e.getEntity();
        Object damager = e.getDamager();

        // If entity being damaged is not a player return
        if (!(ent instanceof Player)) {
            return;
        }

        // Create instance of combattag API
        CombatTagApi combatApi = new CombatTagApi(_combattag);

        // Check if entity is NPC
        boolean isNPC = combatApi.isNPC(ent);

        // If damager is a projectile get shooter
        if (damager instanceof Projectile) {

            // Projectile damage counts against whoever shot it. A null or non-player shooter ends
            // handling below.
            damager = ((Projectile) damager).getShooter();
        }

        // If shooter is not player then NPC or null return
        if (damager == null) {
            return;
        } else if (!(damager instanceof Player)) {
            return;
        }

        // Save instances
        Player victim = (Player) ent;
        Player attacker = (Player) damager;
        String victimName = victim.getName();
        String attackerName = attacker.getName();


        // Check if either player has op
        if (victim.isOp() || victim.hasPermission("spawncombat.immune")) {
            return;
        } else if (attacker.isOp() || attacker.hasPermission("spawncombat.immune")) {
            return;
        }

        // Check if either player is protected by Campfire
        if (_campfire != null) {
            try {

                // If entity is not NPC then check protected status
                if (!isNPC) {

                    if (_campfire.getDataManager().playerProtected(victimName)) {

                        return;

                    }

                }

                if (_campfire.getDataManager().playerProtected(attackerName)) {

                    return;

                }

            } catch (CampfireDataException e1) {

                // A Campfire lookup failure is only logged, and the region checks still run, as if
                // neither player were protected.
                e1.printStackTrace();
            }
        }

        // Return if entity is NPC
        if (isNPC) {

            // Allow damage
            e.setCancelled(false);

            // NPC victims skip the victim's Campfire check and are always uncancelled, though a
            // protected attacker still returns early above.
            return;
        }

        // Get attacker regions
        ApplicableRegionSet attRegion = _worldguard.getRegionManager(attacker.getWorld()).getApplicableRegions(attacker.getLocation());

        // Get defender regions
        ApplicableRegionSet vicRegion = _worldguard.getRegionManager(victim.getWorld()).getApplicableRegions(victim.getLocation());

        // Restrict if players cannot PVP here
        if (!attRegion.allows(DefaultFlag.PVP) || attRegion.allows(DefaultFlag.INVINCIBILITY)) {
            // Cancels if either player stands where PVP is denied or invincibility is granted. The
            // in-combat check below can still uncancel. When neither rule applies, the event keeps
            // whatever state earlier listeners gave it.
            e.setCancelled(true);
        } else if (!vicRegion.allows(DefaultFlag.PVP) || vicRegion.allows(DefaultFlag.INVINCIBILITY)) {
            e.setCancelled(true);
        }

        // If both players are in combat
        if (_combatapi.isInCombat(victimName) && _combatapi.isInCombat(attackerName)) {

            // Allow damage
            e.setCancelled(false);

            return;
        }


    }

    /**
     * Starts a task that runs every 20 ticks, first after 20 ticks, and reports the tag time left
     * until CombatTag clears the player or is disabled.
     */
    private void tag(final Player player) {

        // If player is null
        if (player == null) {
            return;
        }

        // Create local reference
        final String playerName = player.getName();

        // Create repeating timer task
        int taskId = _plugin.getServer().getScheduler().scheduleSyncRepeatingTask(_plugin, new Runnable() {
            @Override
            public void run() {

                if (_combatapi == null || !_combatapi.isInCombat(playerName)) {

                    // Notify player
                    player.sendMessage(ChatColor.RED + "[CombatTag] You are no longer in combat");

                    // Stop task after left main combat
                    _plugin.getServer().getScheduler().cancelTask(_tagged.get(playerName));
                    // Clearing the entry lets a later hit start a new reminder task for this
                    // player.
                    _tagged.remove(playerName);

                } else {

                    // Get time left in seconds
                    long timeleft = _combatapi.getRemainingTagTime(playerName) / 1000;

                    // Send the player a warning every 10 seconds
                    if (timeleft % 10 == 0) {
                        // Time left is in whole seconds; for example, 20,500 ms gives 20, so a
                        // message goes out. Only multiples of 10 above zero are announced, so 30,
                        // 20 and 10 but never 0.
                        if (timeleft > 0) {
                            player.sendMessage(ChatColor.RED + "[CombatTag] You are combat for " + timeleft + " seconds");
                        }
                    }
                }
            }
        }, 20L, 20L);

        // Save in list
        _tagged.put(playerName, taskId);
    }

}
