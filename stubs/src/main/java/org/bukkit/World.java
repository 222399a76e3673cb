// Stand-in for the server API: a world keeps its entities and particles.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {

    public final List<LivingEntity> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double speed) {
        // Only the type is recorded; Bukkit shows the particles in the world.
        particles.add(particle);
    }

    public Entity spawnEntity(Location location, EntityType type, CreatureSpawnEvent.SpawnReason reason) {
        LivingEntity entity = type.isHostile() ? new Monster(type, location) : new LivingEntity(type, location);
        entities.add(entity);
        Bukkit.server.callEvent(new CreatureSpawnEvent(entity, reason));
        return entity;
    }
}
