package org.bukkit;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Paper API: the server, implemented by CraftServer.
 */
public interface Server {
    PluginManager getPluginManager();

    CommandMap getCommandMap();

    boolean dispatchCommand(CommandSender sender, String commandLine);

    ConsoleCommandSender getConsoleSender();

    ItemFactory getItemFactory();

    Inventory createInventory(InventoryHolder owner, int size, Component title);

    Inventory createInventory(InventoryHolder owner, InventoryType type, Component title);
}
