package net.minecraft.world.item;

import java.util.Locale;

import net.minecraft.nbt.NBTTagCompound;

import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server: an item id, a count and the item's "tag" compound.
 */
public final class ItemStack {
    public final Material material;
    public final int count;
    public final NBTTagCompound tag;

    public ItemStack(Material material, int count, NBTTagCompound tag) {
        this.material = material;
        this.count = count;
        this.tag = tag;
    }

    public static ItemStack fromBukkitCopy(org.bukkit.inventory.ItemStack item) {
        return new ItemStack(item.getType(), item.getAmount(), item.getItemMeta().tag);
    }

    /**
     * Saves the item into the compound.
     */
    public NBTTagCompound b(NBTTagCompound compound) {
        compound.a("id", "minecraft:" + material.name().toLowerCase(Locale.ROOT));
        compound.a("Count", (byte) count);
        if (tag != null) {
            compound.a("tag", tag);
        }
        return compound;
    }

    /**
     * Loads an item from a compound saved by b.
     */
    public static ItemStack a(NBTTagCompound compound) {
        String id = ((String) compound.get("id")).substring("minecraft:".length());
        return new ItemStack(Material.valueOf(id.toUpperCase(Locale.ROOT)), (Byte) compound.get("Count"), (NBTTagCompound) compound.get("tag"));
    }
}
