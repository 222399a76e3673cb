// Stand-in for the server API.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.*;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class CreatureSpawnEvent {

    public enum SpawnReason {
        NATURAL, CUSTOM
    }

    private final LivingEntity entity;
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) {
        this.entity = entity;
        this.spawnReason = spawnReason;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    public Location getLocation() {
        return entity.getLocation();
    }

    public EntityType getEntityType() {
        return entity.getType();
    }
}
