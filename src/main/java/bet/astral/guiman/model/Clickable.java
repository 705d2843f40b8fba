/*
 * Holds one entry of a GUI slot: its item, its actions keyed by click type, an optional
 * permission, whether players without that permission still see it, and a priority. GUI keeps the
 * visible entries in priority order, and the click listener runs the first one that has an action
 * for the click and whose permission the player holds.
 */
package bet.astral.guiman.model;

import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * An item in a GUI slot with the actions its click types run.
 */
public class Clickable {
    private final ItemStack itemStack;
    private final Map<ClickType, BiConsumer<ItemStack, Player>> actions;
    private final String permission;
    private final boolean displayIfNoPermissions;
    private final int priority;

    public Clickable(ItemStack itemStack, Map<ClickType, BiConsumer<ItemStack, Player>> actions, String permission, boolean displayIfNoPermissions, int priority) {
        this.itemStack = itemStack;
        this.actions = actions;
        this.permission = permission;
        this.displayIfNoPermissions = displayIfNoPermissions;
        this.priority = priority;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public Map<ClickType, BiConsumer<ItemStack, Player>> getActions() {
        return actions;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A null permission lets everyone use it.
     */
    public boolean hasPermission(Player player) {
        return permission == null || player.hasPermission(permission);
    }

    /**
     * Only display depends on this: with displayIfNoPermissions true a player without the
     * permission sees the item, but hasPermission still blocks its actions, so the click passes to
     * the next visible entry.
     */
    public boolean canSee(Player player) {
        return displayIfNoPermissions || hasPermission(player);
    }
}
