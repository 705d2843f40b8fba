package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Paper API.
 */
public class ItemFactory {
    public ItemMeta getItemMeta(Material material) {
        // Material ignored; never null.
        return new ItemMeta();
    }
}
