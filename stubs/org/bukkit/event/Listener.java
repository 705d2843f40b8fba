package org.bukkit.event;

/**
 * Stand-in for the Paper API: holds EventHandler methods.
 */
public interface Listener {
}
