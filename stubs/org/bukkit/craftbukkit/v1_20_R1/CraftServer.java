package org.bukkit.craftbukkit.v1_20_R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Paper server: its plugins, commands and online players; its package names
 * the server version, as on a real server.
 */
public final class CraftServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final CommandMap commandMap = new CommandMap();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final ItemFactory itemFactory = new ItemFactory();
    public final List<Player> players = new ArrayList<>();

    public CraftServer() {
        commandMap.register("minecraft", new Command("say") {
            @Override
            public boolean execute(CommandSender sender, String commandLabel, String[] args) {
                players.forEach(player -> player.sendRichMessage("[" + sender.getName() + "] " + String.join(" ", args)));
                return true;
            }
        });
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandMap getCommandMap() {
        return commandMap;
    }

    /**
     * Runs a command line, given without its "/".
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        System.out.println(sender.getName() + " issued server command: /" + commandLine);
        String[] words = commandLine.split(" ", -1);
        Command command = commandMap.getCommand(words[0]);
        if (command == null) {
            sender.sendRichMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, Component title) {
        // Any size is accepted, unlike the server, which rejects a size that is not a multiple of
        // 9 between 9 and 54.
        return new Inventory(owner, size, title);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, Component title) {
        return new Inventory(owner, type.getDefaultSize(), title);
    }
}
