// Stand-in for Bukkit, the host's part.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.event.server.*;

public class PluginManager {

    private Server _server;
    private File _folder;
    private Map<String, Plugin> _plugins = new HashMap<>();
    private List<Listener> _listeners = new ArrayList<>();

    public PluginManager(Server server, File folder) {
        _server = server;
        _folder = folder;
    }

    public Plugin loadPlugin(Reader yml) throws Exception {
        Properties description = new Properties();
        description.load(yml);
        String name = description.getProperty("name");
        Plugin plugin = (Plugin) Class.forName(description.getProperty("main")).newInstance();
        plugin.init(_server, new PluginDescriptionFile(name), new File(_folder, name));
        _plugins.put(name, plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return _plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
        callEvent(new PluginEnableEvent(plugin));
    }

    /**
     * Unlike in Bukkit, the plug-in's listeners stay registered and its tasks keep running after
     * it is disabled.
     */
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        callEvent(new PluginDisableEvent(plugin));
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        _listeners.add(listener);
    }

    // Calls each handler whose parameter fits the event, LOWEST priority first
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : new ArrayList<>(_listeners)) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // Bukkit logs a handler's exception and moves on to the next handler;
                            // here the exception ends the call and reaches the caller.
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        }
    }
}
