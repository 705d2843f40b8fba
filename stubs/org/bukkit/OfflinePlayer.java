package org.bukkit;

/**
 * Stand-in for the Paper API.
 */
public interface OfflinePlayer {
    String getName();
}
