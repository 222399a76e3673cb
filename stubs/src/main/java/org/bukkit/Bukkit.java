// Stand-in for the server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    /**
     * No console copy or count, unlike Bukkit.
     */
    public static void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }
}
