/*
 * Punishes players while the plugin's mode flag is on: incoming damage is scaled, food loss is
 * deepened, and random potion effects hit on damage and, with a fixed 20% chance, on eating. Every
 * handler returns early when the flag is off and reads its tuning values from the plugin config on
 * each event, falling back to the coded defaults.
 */
package de.dratera.hardCorePlusPlus.listeners;

import de.dratera.hardCorePlusPlus.HardCorePlusPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DifficultyListener implements Listener {

    private final HardCorePlusPlus plugin;

    public DifficultyListener(HardCorePlusPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (!plugin.isHardCorePlusPlusEnabled()) return;
        if (!(event.getEntity() instanceof Player)) return;

        // Get player damage multiplier from config
        double damageMultiplier = plugin.getConfig().getDouble(
                "settings.player-damage-multiplier", 1.5);

        // Apply damage multiplier
        double originalDamage = event.getDamage();
        // With the default 1.5, a 4-point hit becomes 6. The effect roll below happens on every
        // damage event, whatever its cause.
        event.setDamage(originalDamage * damageMultiplier);

        // Chance to apply negative effect
        double negativeEffectChance = plugin.getConfig().getDouble(
                "settings.negative-effect-chance", 0.3);

        Player player = (Player) event.getEntity();

        // Math.random returns values in [0, 1), so 0.3 gives a 30% chance, 0 never triggers and 1
        // or more always does.
        if (Math.random() < negativeEffectChance) {
            applyRandomNegativeEffect(player);
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        if (!plugin.isHardCorePlusPlusEnabled()) return;
        if (!(event.getEntity() instanceof Player)) return;

        // Only when food is decreasing
        if (event.getFoodLevel() < ((Player) event.getEntity()).getFoodLevel()) {
            // Increase hunger depletion rate
            double hungerMultiplier = plugin.getConfig().getDouble(
                    "settings.hunger-multiplier", 1.5);

            int currentLevel = ((Player) event.getEntity()).getFoodLevel();
            int newLevel = event.getFoodLevel();
            // Example: a level of 20 dropping to 19 gives a difference of 1. With multiplier 1.5,
            // ceil(1 × 0.5) = 1 extra, so the event sets 18. Rises in food skip this block.
            int difference = currentLevel - newLevel;

            // Apply additional hunger loss based on multiplier
            int extraHunger = (int) Math.ceil(difference * (hungerMultiplier - 1));
            event.setFoodLevel(newLevel - extraHunger);
        }
    }

    @EventHandler
    public void onPlayerItemConsume(PlayerItemConsumeEvent event) {
        if (!plugin.isHardCorePlusPlusEnabled()) return;

        // 20% chance to inflict hunger on consumption
        if (Math.random() < 0.2) {
            Player player = event.getPlayer();
            // A duration of 100 ticks is five seconds, and amplifier 1 is Hunger II.
            player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 1));
        }
    }

    private void applyRandomNegativeEffect(Player player) {
        // List of potentially harmful potion effects
        PotionEffectType[] negativeEffects = {
                PotionEffectType.BLINDNESS,
                PotionEffectType.NAUSEA,
                PotionEffectType.HUNGER,
                PotionEffectType.POISON,
                PotionEffectType.SLOWNESS,
                PotionEffectType.WEAKNESS
        };

        // Apply random effect
        PotionEffectType effectType = negativeEffects[(int)(Math.random() * negativeEffects.length)];
        // Yields 100 to 299 ticks inclusive, since the cast truncates.
        int duration = (int)(Math.random() * 200) + 100; // 5-15 seconds
        int amplifier = (int)(Math.random() * 2); // 0-1 amplifier

        player.addPotionEffect(new PotionEffect(effectType, duration, amplifier));
    }
}
