package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

/**
 * Stand-in for the Paper API: a player's own 36 slots.
 */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(null, 36, Component.text("Inventory"));
    }

    /**
     * Never merges into like stacks and silently drops leftovers, where Bukkit merges and returns
     * them.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < getSize(); slot++) {
                if (getItem(slot) == null) {
                    setItem(slot, item);
                    System.out.println("inventory slot " + slot + " given: " + item);
                    break;
                }
            }
        }
    }
}
