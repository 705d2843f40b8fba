/*
 * Describes one menu: inventory type, size, title, the entries of each slot and an optional
 * background. As InventoryHolder it owns the inventories it creates, which is how the click
 * listener recognises them. generateInventory builds a fresh inventory for one player, puts the
 * first item from getClickables in each slot and opens it; on a click, the same getClickables
 * chooses the action. The inventory field holds only the most recently generated inventory, so
 * getInventory returns null before the first call and afterwards returns the last player's view.
 */
package bet.astral.guiman.model;

import bet.astral.guiman.hooks.HookManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * A menu whose inventory is generated for each player who opens it; it holds that inventory so
 * clicks in it can be found.
 */
public class GUI implements InventoryHolder {
    private final InventoryType type;
    private final int size;
    private final Component name;
    private final Map<Integer, List<Clickable>> slots;
    private final Clickable background;
    private Inventory inventory;
    public boolean papi;

    public GUI(InventoryType type, int size, Component name, Map<Integer, List<Clickable>> slots, Clickable background) {
        this.type = type;
        this.size = size;
        this.name = name;
        this.slots = slots;
        this.background = background;
    }

    public Component getName() {
        return name;
    }

    /**
     * The slot's clickables that the player may see, highest priority first, or the background
     * when there are none.
     */
    public List<Clickable> getClickables(int slot, Player player) {
        List<Clickable> clickables = new ArrayList<>();
        for (Clickable clickable : slots.getOrDefault(slot, List.of())) {
            if (clickable.canSee(player)) {
                clickables.add(clickable);
            }
        }
        // The list sort is stable, so entries with equal priority keep their order from the slot
        // list; priorities 10, 5 and 1 come out as 10, 5, 1.
        clickables.sort(Comparator.comparingInt(Clickable::getPriority).reversed());
        // The background is used only when no entry of the slot is visible. For example, a slot
        // whose only entry needs a permission the player lacks shows the background and runs its
        // actions.
        return clickables.isEmpty() && background != null ? List.of(background) : clickables;
    }

    public void generateInventory(Player player) {
        Component title = name != null ? name : type.defaultTitle();
        // Only chests use the builder's size, which is rows times 9; other types take their size
        // from the type itself. The loop below still runs to the size field.
        inventory = type == InventoryType.CHEST ? Bukkit.getServer().createInventory(this, size, title) : Bukkit.getServer().createInventory(this, type, title);
        for (int slot = 0; slot < size; slot++) {
            List<Clickable> clickables = getClickables(slot, player);
            if (clickables.isEmpty()) {
                continue;
            }
            ItemStack itemStack = clickables.get(0).getItemStack();
            // With placeholders on, a clone is filled in for each player, so the stored item keeps
            // its raw text for the next player.
            inventory.setItem(slot, papi ? HookManager.setPlaceholders(player, itemStack.clone()) : itemStack);
        }
        player.openInventory(inventory);
    }

    @Override
    public @NotNull Inventory getInventory() {
        return inventory;
    }
}
