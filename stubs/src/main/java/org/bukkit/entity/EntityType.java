// Stand-in for the server API.
package org.bukkit.entity;

/**
 * Bukkit's EntityType has no isHostile.
 */
public enum EntityType {
    PLAYER(false), ZOMBIE(true), COW(false);

    private final boolean hostile;

    EntityType(boolean hostile) {
        this.hostile = hostile;
    }

    public boolean isHostile() {
        return hostile;
    }
}
