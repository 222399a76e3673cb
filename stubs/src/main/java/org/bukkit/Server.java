// Stand-in for the server: loads the plug-in by its plugin.yml, runs its commands, events and tasks.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final World world = new World();
    final List<Player> players = new ArrayList<>();
    // Each task's next tick and period
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public JavaPlugin enable() throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description, folder);
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
    }

    public Player join() {
        Player player = new Player(new Location(world, 0, 64, 0));
        players.add(player);
        return player;
    }

    public boolean dispatch(CommandSender sender, String label) {
        PluginCommand command = plugin.getCommand(label);
        // Arguments are always empty here; Bukkit's dispatchCommand splits them from a command
        // line.
        return command != null && command.execute(sender, label, new String[0]);
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + delay, period});
    }

    /**
     * Ticks advance only through this call, not in real time as in Bukkit.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, currentTick++) {
            for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] == currentTick) {
                    task.getKey().run();
                    task.getValue()[0] += task.getValue()[1];
                }
            }
            tasks.keySet().removeIf(BukkitRunnable::isCancelled);
        }
    }

    public World getWorld() {
        return world;
    }

    // The server is its own plug-in manager
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Handlers run in registration order, where Bukkit orders them by priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(listener, method));
            }
        }
    }

    // Subclasses of an event reach its handlers too
    public void callEvent(Object event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception propagates here; Bukkit logs it and continues.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
