package org.bukkit.event.inventory;

/**
 * Stand-in for the Paper API.
 */
public enum ClickType {
    /**
     * Fewer values than Bukkit.
     */
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE
}
