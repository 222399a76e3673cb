/*
 * For a player, flips the plugin's HardCore++ mode and, going by the returned flag, plays the
 * enable or the disable animation with that player; any other sender, such as the console, gets
 * one red message and the mode stays unchanged. Every path returns true, so Bukkit never adds the
 * command's usage text.
 */
package de.dratera.hardCorePlusPlus.commands;

import de.dratera.hardCorePlusPlus.HardCorePlusPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HardCorePlusPlusCommand implements CommandExecutor {

    private final HardCorePlusPlus plugin;

    public HardCorePlusPlusCommand(HardCorePlusPlus plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The animations take the player who ran it
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Nur Spieler können HardCore++ umschalten!");
            return true;
        }

        Player player = (Player) sender;
        if (plugin.toggleHardCorePlusPlus()) {
            plugin.playEnableAnimation(player);
        } else {
            plugin.playDisableAnimation(player);
        }
        return true;
    }
}
