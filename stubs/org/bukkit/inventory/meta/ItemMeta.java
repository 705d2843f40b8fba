package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Stand-in for the Paper API: an item's name and lore, and the "tag" compound the server keeps.
 */
public class ItemMeta implements Cloneable {
    private Component displayName;
    private List<Component> lore;
    public NBTTagCompound tag;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public List<Component> lore() {
        return lore;
    }

    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    @Override
    public ItemMeta clone() {
        try {
            // A shallow copy, so clones share the lore list and tag, unlike Bukkit, whose meta
            // clone copies the lore.
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        MiniMessage miniMessage = MiniMessage.miniMessage();
        return (displayName == null ? "" : ", name " + miniMessage.serialize(displayName))
                + (lore == null ? "" : ", lore " + lore.stream().map(miniMessage::serialize).toList())
                + (tag == null ? "" : ", tag " + tag);
    }
}
