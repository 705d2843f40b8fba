package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the Paper API: an online player, printing what happens to it.
 */
public class Player implements HumanEntity, OfflinePlayer, CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    public boolean op = true;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * An operator has every permission.
     */
    @Override
    public boolean hasPermission(String name) {
        // An op passes every check here; in Bukkit an op lacks permissions whose default is false.
        return op || permissions.contains(name);
    }

    public void setHealth(double health) {
        System.out.println(name + " health: " + health);
    }

    public void setAllowFlight(boolean flight) {
        System.out.println(name + " flight: " + flight);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        // Null when nothing is open, unlike Bukkit, whose view falls back to the player's own
        // inventory.
        return openInventory;
    }

    /**
     * A line starting with "/" is a command.
     */
    public void chat(String message) {
        if (message.startsWith("/")) {
            Bukkit.getServer().dispatchCommand(this, message.substring(1));
        } else {
            System.out.println("<" + name + "> " + message);
        }
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(name + " opened \"" + MiniMessage.miniMessage().serialize(inventory.title()) + "\", " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            System.out.println(name + " closed the inventory");
            openInventory = null;
        }
    }
}
