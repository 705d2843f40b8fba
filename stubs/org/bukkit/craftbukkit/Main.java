package org.bukkit.craftbukkit;

import io.papermc.paper.plugin.configuration.PluginMeta;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_20_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Paper server's start: enables the plugin of plugin.yml beside a PlaceholderAPI
 * stand-in, with the working folder as server folder, joins one op player and reads the lines that
 * player types: "/command", "click slot [LEFT|RIGHT|...]" and "tab /command ".
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Player player = start(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handle(player, line);
        }
    }

    public static Player start(File serverFolder) throws Exception {
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        enable(server, new JavaPlugin() {
        }, new PluginMeta("PlaceholderAPI", "stand-in"), serverFolder);
        // plugin.yml is loaded as a Java properties file, which reads only simple "key: value"
        // lines, unlike the server, which parses it as YAML.
        Properties pluginYml = new Properties();
        try (InputStream in = Main.class.getResourceAsStream("/plugin.yml")) {
            pluginYml.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main")).getConstructor().newInstance();
        enable(server, plugin, new PluginMeta(pluginYml.getProperty("name"), pluginYml.getProperty("version")), serverFolder);
        Player player = new Player("Steve");
        server.players.add(player);
        System.out.println(player.getName() + " joined the game");
        return player;
    }

    private static void enable(CraftServer server, JavaPlugin plugin, PluginMeta meta, File serverFolder) {
        plugin.init(server, meta, new File(serverFolder, "plugins" + File.separator + meta.getName()));
        server.getPluginManager().addPlugin(plugin);
        try {
            plugin.onEnable();
            System.out.println("Enabled " + meta.getName() + " " + meta.getVersion());
        } catch (RuntimeException e) {
            // The plugin stays registered with its listeners and commands, whereas the server
            // disables a plugin whose onEnable throws.
            System.out.println("Error occurred while enabling " + meta.getName() + ": " + e.getMessage());
        }
    }

    public static void handle(Player player, String line) {
        String[] words = line.trim().split(" +");
        try {
            if (line.startsWith("/")) {
                player.chat(line);
            } else if (words[0].equals("click") && words.length > 1) {
                if (player.getOpenInventory() == null) {
                    System.out.println("No inventory is open");
                    return;
                }
                ClickType click = words.length > 2 ? ClickType.valueOf(words[2].toUpperCase()) : ClickType.LEFT;
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[1]), click);
                Bukkit.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "click cancelled" : "click not cancelled");
            } else if (line.startsWith("tab /")) {
                String[] command = line.substring("tab /".length()).split(" ", -1);
                Command target = Bukkit.getServer().getCommandMap().getCommand(command[0]);
                System.out.println(target == null ? "Unknown command: " + command[0]
                        : "completions: " + target.tabComplete(player, command[0], Arrays.copyOfRange(command, 1, command.length)));
            } else {
                System.out.println("Type /<command>, click <slot> [LEFT|RIGHT|...] or tab /<command> ");
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }
}
