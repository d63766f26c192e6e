// The example: plays a server running SpawnCombat beside the stand-ins.
package example;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;

public class Example {

    // Starts the three stand-ins, then SpawnCombat from its own plugin.yml, and denies PVP from x 0 to 10
    public static Server start(File pluginsFolder, World world) throws Exception {
        Server server = new Server(pluginsFolder);
        PluginManager manager = server.getPluginManager();
        for (String yml : new String[] {"CombatTag\nmain: com.trc202.CombatTag.CombatTag",
                "WorldGuard\nmain: com.sk89q.worldguard.bukkit.WorldGuardPlugin", "Campfire\nmain: com.melbefen.campfire.Campfire"}) {
            manager.enablePlugin(manager.loadPlugin(new StringReader("name: " + yml)));
        }
        manager.enablePlugin(manager.loadPlugin(new InputStreamReader(Example.class.getResourceAsStream("/plugin.yml"))));
        ProtectedCuboidRegion spawn = new ProtectedCuboidRegion(new Location(world, 0, 0, 0), new Location(world, 10, 9, 9));
        spawn.setFlag(DefaultFlag.PVP, false);
        ((WorldGuardPlugin) manager.getPlugin("WorldGuard")).getRegionManager(world).add(spawn);
        return server;
    }

    public static void main(String[] args) throws Exception {
        World world = new World();
        Server server = start(Files.createTempDirectory("plugins").toFile(), world);

        // Alice and Bob fight, Bob runs into spawn, Alice and Carol hit him there
        Player alice = new Player("Alice", new Location(world, 20, 0, 0));
        Player bob = new Player("Bob", alice.getLocation());
        hit(server, alice, bob);
        bob.teleport(new Location(world, 5, 0, 0));
        hit(server, alice, bob);
        hit(server, new Player("Carol", alice.getLocation()), bob);

        // 31 seconds pass
        server.getScheduler().tick(620);
    }

    private static void hit(Server server, Player attacker, Player victim) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim);
        server.getPluginManager().callEvent(event);
        System.out.println(attacker.getName() + " hits " + victim.getName() + (event.isCancelled() ? " in vain" : ": it goes through"));
    }
}
