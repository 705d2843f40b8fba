/*
 * Collects a Clickable's settings through chained setters and passes them to the Clickable
 * constructor in createClickable. Unless set, the permission is null (anyone may use it), the item
 * is hidden from players without a permission, the priority is 0 and the action map is empty.
 */
package bet.astral.guiman.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class ClickableBuilder {
    private final ItemStack itemStack;
    private Map<ClickType, BiConsumer<ItemStack, Player>> actions = new HashMap<>();
    private String permission;
    private boolean displayIfNoPermissions;
    private int priority;

    public ClickableBuilder(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ClickableBuilder(Material material) {
        this(new ItemStack(material, 1));
    }

    public ClickableBuilder setAction(ClickType clickType, BiConsumer<ItemStack, Player> action) {
        // Writes into whatever map is current, including one passed to setActions; a second call
        // for the same click type replaces the earlier action.
        actions.put(clickType, action);
        return this;
    }

    public ClickableBuilder setActions(Map<ClickType, BiConsumer<ItemStack, Player>> actions) {
        this.actions = actions;
        return this;
    }

    public ClickableBuilder setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public ClickableBuilder setDisplayIfNoPermissions(boolean displayIfNoPermissions) {
        this.displayIfNoPermissions = displayIfNoPermissions;
        return this;
    }

    public ClickableBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public Clickable createClickable() {
        // The Clickable gets the builder's map itself, so setAction calls made after this still
        // change the actions of the Clickable already built.
        return new Clickable(itemStack, actions, permission, displayIfNoPermissions, priority);
    }
}
