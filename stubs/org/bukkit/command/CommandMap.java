package org.bukkit.command;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Paper API: commands by label.
 */
public class CommandMap {
    private final Map<String, Command> commands = new HashMap<>();

    /**
     * Registers the command under its name, "fallbackPrefix:name" and its aliases.
     */
    public boolean register(String fallbackPrefix, Command command) {
        // Stored as given though lookup lowercases, unlike Bukkit.
        commands.put(command.getName(), command);
        commands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + command.getName(), command);
        command.getAliases().forEach(alias -> commands.put(alias, command));
        return true;
    }

    public Command getCommand(String label) {
        return commands.get(label.toLowerCase(Locale.ROOT));
    }
}
