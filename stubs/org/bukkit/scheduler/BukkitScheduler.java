// Stand-in for Bukkit, the host's part.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private long _tick;
    private Map<Integer, Runnable> _tasks = new TreeMap<>();

    // The tick each task runs next, and its period (0 runs it once)
    private Map<Integer, long[]> _times = new HashMap<>();

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncRepeatingTask(plugin, task, 1, 0);
    }

    /**
     * Bukkit runs a repeating task with a period of 0 every tick; here a period of 0 means the
     * task runs once, which is how scheduleSyncDelayedTask is built.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        int id = _times.size() + 1;
        _tasks.put(id, task);
        _times.put(id, new long[] {_tick + delay, period});
        return id;
    }

    public void cancelTask(int id) {
        _tasks.remove(id);
    }

    public long getCurrentTick() {
        return _tick;
    }

    // Runs the server for some ticks, 20 a second, and the tasks due in each, in the order scheduled
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            _tick++;
            for (Integer id : new ArrayList<>(_tasks.keySet())) {
                long[] time = _times.get(id);
                if (_tasks.containsKey(id) && time[0] == _tick) {
                    _tasks.get(id).run();
                    time[0] += time[1];
                    if (time[1] == 0) {
                        _tasks.remove(id);
                    }
                }
            }
        }
    }
}
