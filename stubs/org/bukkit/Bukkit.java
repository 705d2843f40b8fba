package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Paper API: holds the running server.
 */
public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Setting the server again replaces it here, while Bukkit throws UnsupportedOperationException
     * once a server is set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static ItemFactory getItemFactory() {
        return server.getItemFactory();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
