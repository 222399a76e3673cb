/*
 * Prints a walk-through of the plugin run in a throwaway server folder under target. It prints the
 * chat lines, titles, sounds and particles the toggle produces once 100 ticks have run. It then
 * prints the health and glow of every mob that one natural zombie spawn brings, the damage and
 * food level after one hit and one food change, and the effects gathered so far. Last comes the
 * config file as written on disable.
 */
package de.dratera.hardCorePlusPlus;

import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerItemConsumeEvent;

// Does the server's part on the stand-in: start, a player toggles the mode and plays, stop.
public class Example {

    public static void main(String[] args) throws Exception {
        // Log lines show the logger's name in brackets, which for the plugin is its name from
        // plugin.yml, then the message.
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        // createTempDirectory fails if target does not exist yet, and nothing here deletes the
        // folder afterwards.
        Path folder = Files.createTempDirectory(Path.of("target"), "example-server");
        Server server = new Server(folder.toFile());
        server.enable();
        Player player = server.join();
        World world = server.getWorld();
        server.dispatch(player, "hardcoreplusplus");
        server.tick(100);
        System.out.println(HardCorePlusPlusTest.plain(player.messages) + "\n" + String.join("\n",
                HardCorePlusPlusTest.plain(player.titles)) + "\n" + player.sounds + "\n" + world.particles);

        world.spawnEntity(new Location(world, 10, 64, 10), EntityType.ZOMBIE, CreatureSpawnEvent.SpawnReason.NATURAL);
        for (LivingEntity mob : world.entities) {
            System.out.println(mob.getType() + " health " + mob.getHealth() + "/" + mob.getMaxHealth() + " glowing " + mob.isGlowing());
        }
        // Index 0 is the zombie spawned directly, because the world lists an entity before it
        // fires the spawn event that brings the rest of the pack.
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(world.entities.get(0), player, 4);
        // The player starts at 20, so 19 is a fall of one point.
        FoodLevelChangeEvent food = new FoodLevelChangeEvent(player, 19);
        server.callEvent(hit);
        server.callEvent(food);
        server.callEvent(new PlayerItemConsumeEvent(player));
        System.out.println("Hit 4: " + hit.getDamage() + ", food 20 to 19: " + food.getFoodLevel() + ", effects: " + player.effects);
        server.disable();
        System.out.print(Files.readString(folder.resolve("plugins/HardCorePlusPlus/config.yml")));
    }
}
