package bet.astral.guiman.listener;

import bet.astral.guiman.model.Clickable;
import bet.astral.guiman.model.GUI;

import java.util.function.BiConsumer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {
    /**
     * Nothing moves while a GUI is open; a click on a GUI slot runs the highest priority action
     * for that click type that the player may use.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof GUI gui)) {
            return;
        }
        // Cancelled before the slot check, so clicks in the player's own inventory below the GUI
        // move nothing either.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Raw slots at or past the GUI size belong to the player's inventory, and negative ones
        // lie outside the window.
        if (slot < 0 || slot >= event.getInventory().getSize()) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        for (Clickable clickable : gui.getClickables(slot, player)) {
            BiConsumer<ItemStack, Player> action = clickable.getActions().get(event.getClick());
            if (action != null && clickable.hasPermission(player)) {
                action.accept(event.getCurrentItem(), player);
                // Only the first matching action runs; lower priority clickables with the same
                // click type are skipped.
                return;
            }
        }
    }
}
