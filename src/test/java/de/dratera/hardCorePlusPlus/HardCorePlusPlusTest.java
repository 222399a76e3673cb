/*
 * Drives the plugin end to end on an in-process Server that loads it from plugin.yml, with a fresh
 * temporary folder per test as the server folder. Helpers build the server and a player, can turn
 * the mode on through the command, read the saved config back from disk and send events through
 * every registered handler. The tests cover config persistence, the toggle with its chat and title
 * output, mob packs on natural spawns, damage, hunger and eating effects, and that with the mode
 * off none of these change.
 */
package de.dratera.hardCorePlusPlus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HardCorePlusPlusTest {

    @TempDir
    Path folder;
    Server server;
    Player player;

    static List<String> plain(List<String> texts) {
        return texts.stream().map(text -> text.replaceAll("\u00a7.", "")).toList();
    }

    /**
     * Each call builds a new server over the same folder, so a second call in one test reads the
     * config the first one left and replaces server and player.
     */
    HardCorePlusPlus start(boolean mode) throws Exception {
        server = new Server(folder.toFile());
        player = server.join();
        HardCorePlusPlus plugin = (HardCorePlusPlus) server.enable();
        if (mode) {
            server.dispatch(player, "hardcoreplusplus");
        }
        return plugin;
    }

    Path config() {
        return folder.resolve("plugins/HardCorePlusPlus/config.yml");
    }

    /**
     * Reads the file on disk, not the cached config, and matches only if the flag is the first
     * key.
     */
    boolean saved(boolean mode) throws Exception {
        return Files.readString(config()).startsWith("hardcoreplusplus-enabled: " + mode);
    }

    <E> E fire(E event) {
        // callEvent changes the event in place; handing back the same object lets a test read the
        // values the handlers left.
        server.callEvent(event);
        return event;
    }

    LivingEntity spawn(EntityType type, SpawnReason reason) {
        return (LivingEntity) server.getWorld().spawnEntity(new Location(server.getWorld(), 5, 64, -3), type, reason);
    }

    @Test
    void startWritesDefaultsOnlyWhenAbsentAndStopSavesStateOverHandEdit() throws Exception {
        // With no file yet, start copies the bundled defaults, which include mob-multiplier: 7.
        assertTrue(!start(false).isHardCorePlusPlusEnabled() && Files.readString(config()).contains("mob-multiplier: 7"));
        // A hand-written file is kept: the next start reads true from it and, as the next
        // assertion shows, writes nothing back.
        Files.writeString(config(), "hardcoreplusplus-enabled: true\n");
        assertTrue(start(false).isHardCorePlusPlusEnabled());
        assertEquals("hardcoreplusplus-enabled: true\n", Files.readString(config()));

        // This turns the mode off and saves false; the hand edit that follows is overwritten on
        // disable, which writes the config cached in memory rather than rereading the file.
        server.dispatch(player, "hardcoreplusplus");
        Files.writeString(config(), "hardcoreplusplus-enabled: true\n");
        server.disable();
        assertTrue(saved(false));
    }

    @Test
    void commandTurnsModeOnWithAnimationForEveryPlayer() throws Exception {
        HardCorePlusPlus plugin = start(false);
        Player other = server.join();
        server.dispatch(player, "hardcoreplusplus");
        assertTrue(plugin.isHardCorePlusPlusEnabled() && saved(true));
        // 1000 ticks let every scheduled animation step run before the titles are read.
        server.tick(1000);
        assertEquals(List.of("HardCore++ wurde AKTIVIERT!"), plain(other.messages));
        assertEquals(List.of("HardCore++ | Hoffe du verlierst!", "HardCore++ | Monster sind 128x stärker!",
                "HardCore++ | Viel Spass!", "HardCore++ | Der Tot erwartet dich", "HardCore++ | AKTIVIERT"), plain(other.titles));
        // Both players get the same titles in the same order, so the animation reaches everyone
        // online, not only the sender.
        assertEquals(player.titles, other.titles);
    }

    @Test
    void commandRunAgainTurnsModeOff() throws Exception {
        HardCorePlusPlus plugin = start(true);
        server.dispatch(player, "hardcoreplusplus");
        assertTrue(!plugin.isHardCorePlusPlusEnabled() && saved(false));
        assertEquals(List.of("HardCore++ wurde AKTIVIERT!", "HardCore++ wurde DEAKTIVIERT!"), plain(player.messages));
        assertEquals(List.of("HardCore++ | Mode deaktiviert"), plain(player.titles));
    }

    @Test
    void consoleGetsOneMessageAndNothingToggles() throws Exception {
        HardCorePlusPlus plugin = start(false);
        List<String> console = new ArrayList<>();
        // A lambda serves as the sender because CommandSender has only sendMessage; the command
        // still reports it as handled.
        assertTrue(server.dispatch(console::add, "hardcoreplusplus"));
        server.tick(100);
        assertTrue(console.size() == 1 && console.get(0).startsWith(ChatColor.RED.toString()));
        assertTrue(!plugin.isHardCorePlusPlusEnabled() && saved(false) && player.messages.isEmpty() && player.titles.isEmpty());
    }

    @Test
    void naturalMonsterSpawnBringsGlowingPackAndOtherSpawnsStayAlone() throws Exception {
        start(true);
        spawn(EntityType.ZOMBIE, SpawnReason.NATURAL);
        // One natural zombie gives eight in all, the spawned one plus seven, in line with
        // mob-multiplier 7; the added mobs must not start packs of their own, or the count would
        // keep growing.
        assertEquals(8, server.getWorld().entities.size());
        for (LivingEntity mob : server.getWorld().entities) {
            Location at = mob.getLocation();
            // Pack members stay within one block of the spawn point on x and z, at the same
            // height.
            assertTrue(Math.abs(at.x - 5) <= 1 && Math.abs(at.z + 3) <= 1 && at.y == 64 && mob.getType() == EntityType.ZOMBIE);
            // 30 is 1.5 times the default 20, with health filled up to the new maximum.
            assertTrue(mob.getMaxHealth() == 30 && mob.getHealth() == 30 && mob.isGlowing());
        }
        LivingEntity cow = spawn(EntityType.COW, SpawnReason.NATURAL);
        LivingEntity custom = spawn(EntityType.ZOMBIE, SpawnReason.CUSTOM);
        // A cow and a CUSTOM-reason zombie add one entity each and keep the default 20.
        assertTrue(server.getWorld().entities.size() == 10 && cow.getMaxHealth() == 20 && custom.getMaxHealth() == 20);
    }

    @Test
    void monstersHitHarderPlayersTakeMoreAndGetEffectsByChance() throws Exception {
        HardCorePlusPlus plugin = start(true);
        // The change is made only in memory; the handlers read it at event time, as the later set
        // to 1 shows.
        plugin.getConfig().set("settings.negative-effect-chance", 0);
        LivingEntity zombie = spawn(EntityType.ZOMBIE, SpawnReason.CUSTOM);
        LivingEntity cow = spawn(EntityType.COW, SpawnReason.CUSTOM);
        // A monster's hit goes from 4 to 6 (times 1.5) even against a cow, while a cow's hit on a
        // zombie stays 4.
        assertEquals(6, fire(new EntityDamageByEntityEvent(zombie, cow, 4)).getDamage());
        assertEquals(4, fire(new EntityDamageByEntityEvent(cow, zombie, 4)).getDamage());
        for (int i = 0; i < 100; i++) {
            // Both raises stack: 4 from the monster becomes 6, and 6 taken by a player becomes 9.
            assertEquals(9, fire(new EntityDamageByEntityEvent(zombie, player, 4)).getDamage());
        }
        assertTrue(player.effects.isEmpty());

        plugin.getConfig().set("settings.negative-effect-chance", 1);
        for (int i = 0; i < 300; i++) {
            assertEquals(6, fire(new EntityDamageEvent(player, 4)).getDamage());
        }
        // Chance 1 gives one effect per damage event; over 300 draws every type appears, durations
        // lie in 100 to 299 and amplifiers stay below 2.
        assertEquals(300, player.effects.size());
        assertTrue(player.effects.stream().allMatch(e -> e.duration() >= 100 && e.duration() < 300 && e.amplifier() < 2));
        assertEquals(Set.of(PotionEffectType.values()), Set.copyOf(player.effects.stream().map(PotionEffect::type).toList()));
    }

    @Test
    void foodDropsFasterOnlyWhenFallingAndMultiplierAboveOne() throws Exception {
        HardCorePlusPlus plugin = start(true);
        // From 20 down to 19 ends at 18, one lower than the event asked.
        assertEquals(18, fire(new FoodLevelChangeEvent(player, 19)).getFoodLevel());
        player.setFoodLevel(10);
        // A rise from 10 to 12 passes unchanged.
        assertEquals(12, fire(new FoodLevelChangeEvent(player, 12)).getFoodLevel());
        plugin.getConfig().set("settings.hunger-multiplier", 1.0);
        // With hunger-multiplier 1.0 a fall from 10 to 9 passes unchanged too.
        assertEquals(9, fire(new FoodLevelChangeEvent(player, 9)).getFoodLevel());
    }

    @Test
    void eatingGivesHungerAboutOneTimeInFive() throws Exception {
        start(true);
        for (int i = 0; i < 1000; i++) {
            fire(new PlayerItemConsumeEvent(player));
        }
        // Bounds of 120 and 280 around the expected 200 of 1000 keep this random check from
        // failing except in rare runs.
        assertTrue(player.effects.size() > 120 && player.effects.size() < 280);
        // Every effect is hunger for 100 ticks at amplifier 1.
        assertEquals(Set.of(new PotionEffect(PotionEffectType.HUNGER, 100, 1)), Set.copyOf(player.effects));
    }

    @Test
    void nothingChangesWhileModeIsOff() throws Exception {
        // Chance 1 would add effects on damage if the mode were on, so the empty list at the end
        // shows the mode gates it.
        start(false).getConfig().set("settings.negative-effect-chance", 1);
        LivingEntity zombie = spawn(EntityType.ZOMBIE, SpawnReason.NATURAL);
        assertTrue(server.getWorld().entities.size() == 1 && zombie.getHealth() == 20 && !zombie.isGlowing());
        assertEquals(4, fire(new EntityDamageByEntityEvent(zombie, player, 4)).getDamage());
        assertEquals(19, fire(new FoodLevelChangeEvent(player, 19)).getFoodLevel());
        for (int i = 0; i < 100; i++) {
            fire(new PlayerItemConsumeEvent(player));
        }
        assertTrue(player.effects.isEmpty());
    }
}
