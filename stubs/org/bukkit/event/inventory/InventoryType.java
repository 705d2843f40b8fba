package org.bukkit.event.inventory;

import net.kyori.adventure.text.Component;

/**
 * Stand-in for the Paper API: inventory types with their default sizes and titles.
 */
public enum InventoryType {
    /**
     * Only four of Bukkit's types.
     */
    CHEST(27, "Chest"), DISPENSER(9, "Dispenser"), DROPPER(9, "Dropper"), HOPPER(5, "Item Hopper");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() {
        return size;
    }

    public Component defaultTitle() {
        return Component.text(title);
    }
}
