package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Paper API: a command that a CommandMap dispatches to.
 */
public abstract class Command {
    private final String name;
    private List<String> aliases = new ArrayList<>();
    private String permission;
    private String description = "";

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // Always empty here, unlike Bukkit, whose default completes the last argument with
        // matching online player names.
        return List.of();
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        return this;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Command setDescription(String description) {
        this.description = description;
        return this;
    }
}
