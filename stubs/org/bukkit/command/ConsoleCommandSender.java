package org.bukkit.command;

/**
 * Stand-in for the Paper API: the server console, which may do everything.
 */
public class ConsoleCommandSender implements CommandSender {
    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
