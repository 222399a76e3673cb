package de.dratera.hardCorePlusPlus.listeners;

import de.dratera.hardCorePlusPlus.HardCorePlusPlus;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MobSpawnListener implements Listener {

    private final HardCorePlusPlus plugin;
    private final Random random = new Random();

    public MobSpawnListener(HardCorePlusPlus plugin) {
        this.plugin = plugin;
    }

    /**
     * The extra mobs are spawned with reason CUSTOM, which makes their events return early. A
     * natural spawn therefore yields mob-multiplier + 1 mobs (8 by default) with no recursion. Any
     * other CUSTOM spawn is skipped as well.
     */
    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // Only act if HardCore++ is enabled
        if (!plugin.isHardCorePlusPlusEnabled()) return;

        // Only process monster spawns
        if (!(event.getEntity() instanceof Monster)) return;

        // Skip replicated spawns to prevent recursion
        if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM) return;

        // Enhance the original mob
        enhanceMob(event.getEntity());

        // Get spawn count, location and original mob type
        int mobMultiplier = plugin.getConfig().getInt("settings.mob-multiplier", 7);
        // Offsets are within ±1 block on X and Z, and Y stays unchanged.
        Location spawnLocation = event.getLocation();
        EntityType entityType = event.getEntityType();

        // Spawn additional mobs around the original spawn location
        for (int i = 0; i < mobMultiplier; i++) {
            // Calculate random offset for nearby spawning
            Location newLocation = spawnLocation.clone().add(
                    random.nextDouble() * 2 - 1,
                    0,
                    random.nextDouble() * 2 - 1
            );

            // Spawn the mob with custom reason to prevent recursion
            LivingEntity newEntity = (LivingEntity) spawnLocation.getWorld().spawnEntity(
                    newLocation, entityType, CreatureSpawnEvent.SpawnReason.CUSTOM);

            // Enhance the spawned mob
            enhanceMob(newEntity);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if (!plugin.isHardCorePlusPlusEnabled()) return;

        // Increase damage dealt by monsters
        if (event.getDamager() instanceof Monster) {
            // This applies only when the damager itself is a Monster, and is read per hit.
            double damageMultiplier = plugin.getConfig().getDouble(
                    "settings.mob-damage-multiplier", 1.5);

            double originalDamage = event.getDamage();
            event.setDamage(originalDamage * damageMultiplier);
        }
    }

    /**
     * Health is scaled from the current max, so each call multiplies again: 20 becomes 30 at 1.5.
     */
    private void enhanceMob(LivingEntity entity) {
        // Get health multiplier from config
        double healthMultiplier = plugin.getConfig().getDouble(
                "settings.mob-damage-multiplier", 1.5);

        // Apply health boost
        double originalMaxHealth = entity.getMaxHealth();
        double newMaxHealth = originalMaxHealth * healthMultiplier;

        entity.setMaxHealth(newMaxHealth);
        // Health is set after the max because Bukkit rejects health above the current max.
        entity.setHealth(newMaxHealth);

        // Apply visual enhancement via glowing effect
        entity.setGlowing(true);
    }
}
