/*
 * Keeps the single on/off mode flag, stores it under one config key and wires up the command and
 * the two listeners that read the flag. onEnable loads the flag once the default config exists;
 * toggleHardCorePlusPlus and onDisable write it back. The two animation methods act on every
 * online player: the enable one runs a repeating task for five steps, while the disable one
 * finishes in one call.
 */
package de.dratera.hardCorePlusPlus;

import de.dratera.hardCorePlusPlus.commands.HardCorePlusPlusCommand;
import de.dratera.hardCorePlusPlus.listeners.DifficultyListener;
import de.dratera.hardCorePlusPlus.listeners.MobSpawnListener;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class HardCorePlusPlus extends JavaPlugin {

    /**
     * Starts false and is replaced in onEnable by the saved value. Listeners read it through
     * isHardCorePlusPlusEnabled, so a toggle takes effect on the next event without re-registering
     * anything.
     */
    private boolean hardCorePlusPlusEnabled = false;
    /**
     * The same key is read in onEnable and written by toggleHardCorePlusPlus and onDisable, so
     * renaming it loses previously saved state.
     */
    private static final String CONFIG_KEY_ENABLED = "hardcoreplusplus-enabled";

    /**
     * saveDefaultConfig must run before getBoolean so that a first start has a config file. If the
     * key is absent, the mode starts off.
     */
    @Override
    public void onEnable() {
        // Save default config if it doesn't exist
        saveDefaultConfig();

        // Load saved state
        hardCorePlusPlusEnabled = getConfig().getBoolean(CONFIG_KEY_ENABLED, false);

        // Register command
        Objects.requireNonNull(getCommand("hardcoreplusplus")).setExecutor(new HardCorePlusPlusCommand(this));

        // Register event listeners
        getServer().getPluginManager().registerEvents(new MobSpawnListener(this), this);
        getServer().getPluginManager().registerEvents(new DifficultyListener(this), this);

        // Log startup message
        getLogger().info("HardCore++ plugin has been enabled!");

        // Log current state
        if (hardCorePlusPlusEnabled) {
            getLogger().info("HardCore++ mode is currently ENABLED!");
        } else {
            getLogger().info("HardCore++ mode is currently DISABLED!");
        }
    }

    @Override
    public void onDisable() {
        // Save current state to config
        getConfig().set(CONFIG_KEY_ENABLED, hardCorePlusPlusEnabled);
        saveConfig();

        // Log shutdown message
        getLogger().info("HardCore++ plugin has been disabled!");

        // Log saved state
        if (hardCorePlusPlusEnabled) {
            getLogger().info("HardCore++ mode state (ENABLED) has been saved!");
        } else {
            getLogger().info("HardCore++ mode state (DISABLED) has been saved!");
        }
    }

    /**
     * Toggle the HardCore++ mode on/off
     *
     * @return The new state (true if enabled, false if disabled)
     */
    public boolean toggleHardCorePlusPlus() {
        // Flips the flag: a call from off returns true, and a second call returns false.
        hardCorePlusPlusEnabled = !hardCorePlusPlusEnabled;

        // Save the new state to config immediately
        getConfig().set(CONFIG_KEY_ENABLED, hardCorePlusPlusEnabled);
        // Saving on each toggle, not only in onDisable, keeps the new state on disk even if the
        // server stops without a clean shutdown.
        saveConfig();

        // Log the toggle action
        if (hardCorePlusPlusEnabled) {
            getLogger().info("HardCore++ mode has been ENABLED!");
        } else {
            getLogger().info("HardCore++ mode has been DISABLED!");
        }

        return hardCorePlusPlusEnabled;
    }

    /**
     * Check if HardCore++ mode is currently enabled
     *
     * @return true if enabled, false otherwise
     */
    public boolean isHardCorePlusPlusEnabled() {
        return hardCorePlusPlusEnabled;
    }

    /**
     * Plays an animation when HardCore++ is being enabled
     */
    public void playEnableAnimation(Player player) {
        // Broadcast message
        Bukkit.broadcastMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "HardCore++ wurde " +
                ChatColor.RED + "AKTIVIERT" + ChatColor.DARK_RED + "!");

        // Play sounds and effects for all players
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // Each sound plays at the listener's own location, so every player hears it fully
            // whatever their distance from others. Pitches 0.5 and 0.8 lower the tone.
            onlinePlayer.playSound(onlinePlayer.getLocation(),
                    Sound.ENTITY_WITHER_SPAWN, 1.0f, 0.5f);

            onlinePlayer.playSound(onlinePlayer.getLocation(),
                    Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0f, 0.8f);
        }

        // Schedule title animation
        new BukkitRunnable() {
            // step indexes titles and subtitles in parallel, so both arrays must keep the same
            // length.
            int step = 0;
            final String[] titles = {
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "HardCore++",
                    ChatColor.RED + "" + ChatColor.BOLD + "HardCore++",
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "HardCore++",
                    ChatColor.RED + "" + ChatColor.BOLD + "HardCore++",
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "HardCore++"
            };

            final String[] subtitles = {
                    ChatColor.RED + "Hoffe du verlierst!",
                    ChatColor.DARK_RED + "Monster sind 128x stärker!",
                    ChatColor.RED + "Viel Spass!",
                    ChatColor.DARK_RED + "Der Tot erwartet dich",
                    ChatColor.RED + "" + ChatColor.BOLD + "AKTIVIERT"
            };

            @Override
            public void run() {
                // Steps 0 to 4 are shown, and the task cancels on its sixth run when step reaches
                // 5. runTaskTimer with delay 0 and period 20 starts at once and repeats every 20
                // ticks, about one second.
                if (step >= titles.length) {
                    this.cancel();
                    return;
                }

                for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    // Fade-in 5, stay 20 and fade-out 5 ticks make 30 ticks, so each title is
                    // still fading when the next one arrives 20 ticks later.
                    onlinePlayer.sendTitle(
                            titles[step],
                            subtitles[step],
                            5, 20, 5
                    );

                    // Spawn particles
                    onlinePlayer.getWorld().spawnParticle(
                            Particle.FLAME,
                            onlinePlayer.getLocation().add(0, 1, 0),
                            50, 1, 1, 1, 0.1);

                    // Play sound with increasing pitch
                    onlinePlayer.playSound(
                            onlinePlayer.getLocation(),
                            Sound.ENTITY_BLAZE_DEATH,
                            0.5f, 0.5f + (step * 0.1f));
                }

                // Incremented once per run after all players are served, so every player sees the
                // same step. The blaze sound pitch rises 0.5, 0.6, 0.7, 0.8, 0.9 across the steps.
                step++;
            }
        }.runTaskTimer(this, 0L, 20L);
    }

    /**
     * Plays an animation when HardCore++ is being disabled
     */
    public void playDisableAnimation(Player player) {
        // Broadcast message
        Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "HardCore++ wurde " +
                ChatColor.DARK_GREEN + "DEAKTIVIERT" + ChatColor.GREEN + "!");

        // Play sounds for all players
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // No task is scheduled here, so sounds, titles and particles all happen immediately.
            onlinePlayer.playSound(onlinePlayer.getLocation(),
                    Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 0.8f);

            onlinePlayer.playSound(onlinePlayer.getLocation(),
                    Sound.BLOCK_BEACON_POWER_SELECT, 1.0f, 1.0f);
        }

        // Simple title display
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // Timings of 10, 40 and 10 ticks keep this title up for about three seconds in total.
            onlinePlayer.sendTitle(
                    ChatColor.GREEN + "" + ChatColor.BOLD + "HardCore++",
                    ChatColor.DARK_GREEN + "Mode deaktiviert",
                    10, 40, 10
            );

            // Fifty heart particles spread up to one block on each axis around a point one block
            // above the player's feet.
            onlinePlayer.getWorld().spawnParticle(
                    Particle.HEART,
                    onlinePlayer.getLocation().add(0, 1, 0),
                    50, 1, 1, 1, 0.1);
        }
    }
}
