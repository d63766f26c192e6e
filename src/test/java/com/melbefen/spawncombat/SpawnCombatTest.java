/*
 * Drives SpawnCombat through the example server. Each test starts CombatTag, WorldGuard, Campfire
 * and SpawnCombat afresh in a new temporary plugins folder, builds players at chosen x positions
 * and fires damage events at the plugin manager. The region Example.start adds runs from x 0 to 10
 * and y and z 0 to 9 with PVP denied, so a player at x 5 stands in spawn and one at x 20 stands
 * outside it.
 */
package com.melbefen.spawncombat;

import static org.junit.Assert.*;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.trc202.CombatTag.CombatTag;

import example.Example;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SpawnCombatTest {

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private Server _server;
    private PluginManager _manager;
    /**
     * The same World is given to Example.start and to every player, since regions are kept per
     * world.
     */
    private World _world = new World();

    @Before
    public void start() throws Exception {
        _server = Example.start(_folder.getRoot(), _world);
        _manager = _server.getPluginManager();
    }

    private Player player(String name, double x) {
        return new Player(name, new Location(_world, x, 0, 0));
    }

    /**
     * True when the damage went through. The event is passed to every registered listener in
     * priority order and counts as blocked if it ends up cancelled.
     */
    private boolean hit(Entity damager, Player victim) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim);
        _manager.callEvent(event);
        return !event.isCancelled();
    }

    @Test
    public void startRegistersListener() {
        // Here the attacker stands in spawn and the victim outside, and the hit is still blocked.
        assertFalse(hit(player("A", 5), player("B", 20)));
    }

    @Test
    public void disabledPluginIsDroppedAndPickedUpWhenEnabled() {
        // With WorldGuard disabled, a hit on a player in spawn goes through. Enabling WorldGuard
        // again fires PluginEnableEvent, and the next such hit is blocked once more.
        _manager.disablePlugin(_manager.getPlugin("WorldGuard"));
        assertTrue(hit(player("A", 20), player("B", 5)));
        _manager.enablePlugin(_manager.getPlugin("WorldGuard"));
        assertFalse(hit(player("C", 20), player("D", 5)));
    }

    @Test
    public void remindersRunOncePerTag() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out));

        // A second hit while the reminders run starts none, a hit after they ended does
        for (int ticks : new int[] {100, 700, 700, 100}) {
            hit(player("A", 20), player("B", 20));
            _server.getScheduler().tick(ticks);
        }
        System.setOut(console);

        // Disabling CombatTag ends reminders and waiting checks
        hit(player("C", 20), player("D", 20));
        _manager.disablePlugin(_manager.getPlugin("CombatTag"));
        _server.getScheduler().tick(20);
        String told = "";
        for (String line : new String[] {"are combat for 20 seconds", "are combat for 10 seconds", "are no longer in combat"}) {
            // Each round sends three messages in ChatColor.RED, to the victim B before the
            // attacker A. The loop starts two rounds, hence told twice.
            told += "B is told: \u00A7c[CombatTag] You " + line + "\nA is told: \u00A7c[CombatTag] You " + line + "\n";
        }
        assertEquals(told + told, out.toString());
    }

    @Test
    public void playersInCombatFightInSpawn() {
        Player a = player("A", 20);
        Player b = player("B", 20);
        // This first hit, outside spawn, goes through, so CombatTag's MONITOR handler tags both A
        // and B for 600 ticks.
        assertTrue(hit(a, b));
        b.teleport(player("B", 5).getLocation());
        // B now stands in spawn, but A is tagged and can still hit him, while C, who was never
        // tagged, cannot.
        assertTrue(hit(a, b));
        assertFalse(hit(player("C", 20), b));
    }

    @Test
    public void opImmuneAndNpcAreLeftAlone() {
        Player op = player("Op", 5);
        op.setOp(true);
        // An op victim in spawn, an attacker holding spawncombat.immune, and a body marked as a
        // CombatTag NPC all let the hit through.
        assertTrue(hit(player("A", 20), op));
        Player immune = player("Immune", 20);
        immune.addPermission("spawncombat.immune");
        assertTrue(hit(immune, player("B", 5)));
        Player npc = player("D", 5);
        ((CombatTag) _manager.getPlugin("CombatTag")).addNpc(npc);
        assertTrue(hit(player("C", 20), npc));
    }

    @Test
    public void campfireProtectsAndFailedLookupLeavesRegionsToDecide() throws Exception {
        // Campfire's data folder is its name under the plugins folder, and here the plugins folder
        // is the temporary root.
        Path data = _folder.newFolder("Campfire").toPath().resolve("protected.txt");
        Files.write(data, "Victim\nAttacker".getBytes());
        assertTrue(hit(player("A", 20), player("Victim", 5)));
        assertTrue(hit(player("Attacker", 20), player("B", 5)));
        Files.delete(data);
        // A directory at that path still exists but cannot be read as lines, so playerProtected
        // throws CampfireDataException and the test expects the region to decide, which blocks the
        // hit.
        Files.createDirectory(data);
        assertFalse(hit(player("C", 20), player("D", 5)));
    }

    @Test
    public void projectileCountsForItsShooter() {
        // An arrow shot by A from outside spawn is blocked as if A had hit, while one shot by a
        // plain Entity goes through.
        assertFalse(hit(new Projectile(player("A", 20)), player("B", 5)));
        assertTrue(hit(new Projectile(new Entity(player("A", 20).getLocation())), player("C", 5)));
    }

    @Test
    public void invincibilityCancels() {
        // Index 0 holds the spawn region that Example.start added.
        ProtectedCuboidRegion spawn = ((WorldGuardPlugin) _manager.getPlugin("WorldGuard")).getRegionManager(_world).get(0);
        spawn.setFlag(DefaultFlag.PVP, true);
        spawn.setFlag(DefaultFlag.INVINCIBILITY, true);
        // Even with PVP allowed, invincibility blocks both a hit into spawn and one out of it.
        assertFalse(hit(player("A", 20), player("B", 5)));
        assertFalse(hit(player("C", 5), player("D", 20)));
    }
}
