package org.bukkit.craftbukkit.v1_20_R1.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Paper server: turns server items into API items, keeping their tag.
 */
public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static ItemStack asBukkitCopy(net.minecraft.world.item.ItemStack original) {
        ItemStack item = new ItemStack(original.material, original.count);
        ItemMeta meta = item.getItemMeta();
        // Shares the tag; Paper copies it.
        meta.tag = original.tag;
        item.setItemMeta(meta);
        return item;
    }
}
