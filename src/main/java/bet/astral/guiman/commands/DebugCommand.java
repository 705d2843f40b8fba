/*
 * Test command that builds a hard-coded GUI for the player running it and opens it. Slots 0 and 1
 * each get several bed items with different priorities, and some of them have click actions. This
 * shows in game how GUI chooses among clickables that share a slot.
 */
package bet.astral.guiman.commands;

import bet.astral.guiman.model.ClickableBuilder;
import bet.astral.guiman.model.GUI;
import bet.astral.guiman.model.GUIBuilder;
import bet.astral.guiman.nms.Reflections;

import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.jetbrains.annotations.NotNull;

public class DebugCommand extends Command {
    /**
     * Registered as debug-inventory, with alias di and permission node guiman.debug.
     */
    public DebugCommand() {
        super("debug-inventory");
        this.setPermission("guiman.debug");
        this.setAliases(Collections.singletonList("di"));
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {
        // Only players can have an inventory opened, so other senders fall through to the final
        // return.
        if (sender instanceof Player player) {
            // Priorities run from -100 to 500, and no two clickables in the same slot share a
            // value: slot 0 uses 100, -100, 20, -1, 50, 0 and slot 1 uses 50, 100, 0, 500, -1.
            GUI gui = new GUIBuilder(5)
                    .setSlotClickable(0,
                            List.of(
                                    new ClickableBuilder(Material.RED_BED)
                                    .setAction(ClickType.RIGHT, (i, p) -> {
                                        // On right-click, sets health to 5, enables flight and
                                        // gives the player the clicked item i.
                                        p.setHealth(5);
                                        p.setAllowFlight(true);
                                        p.getInventory().addItem(i);
                                    }).setPriority(100).createClickable(),
                                    new ClickableBuilder(Material.RED_BED)
                                            .setAction(ClickType.RIGHT, (i, p) -> {
                                                // Same as the priority-100 red bed but without the
                                                // health change, so the effect shows which of the
                                                // two handled the click.
                                                p.setAllowFlight(true);
                                                p.getInventory().addItem(i);
                                            }).setPriority(-100).createClickable(),
                                    new ClickableBuilder(Material.ORANGE_BED)
                                            .setPriority(20).createClickable(),
                                    new ClickableBuilder(Material.GREEN_BED).setPriority(-1).createClickable(),
                                    new ClickableBuilder(Material.YELLOW_BED).setPriority(50).createClickable(),
                                    new ClickableBuilder(Material.LIME_BED).setPriority(0).createClickable()

                            )
                    )
                    .setSlotClickable(1, List.of(
                            new ClickableBuilder(Material.RED_BED)
                                    .setAction(ClickType.RIGHT, (i, p) -> {
                                        // In slot 1 this red bed ranks 50, below the orange bed at
                                        // 100, whose action sets health back to 20 and turns
                                        // flight off.
                                        p.setHealth(5);
                                        p.setAllowFlight(true);
                                        p.getInventory().addItem(i);
                                    }).setPriority(50).createClickable(),
                            new ClickableBuilder(Material.ORANGE_BED)
                                    .setAction(ClickType.RIGHT, (i, p) -> {
                                        p.setHealth(20);
                                        p.setAllowFlight(false);
                                    }).setPriority(100).createClickable(),
                            new ClickableBuilder(Material.LIME_BED).setPriority(0).createClickable(),
                            new ClickableBuilder(Material.LIME_BED).setAction(ClickType.LEFT, (i, p) -> p.sendRichMessage(Reflections.ver)).setPriority(500).createClickable(),
                            new ClickableBuilder(Material.GREEN_BED).setPriority(-1).createClickable()
                    ))
                    .createGUI();

            // Opens the built GUI. In slot 1 the lime bed at priority 500 sends Reflections.ver as
            // a message on left-click.
            gui.generateInventory(player);
            return true;
        }
        // Returning true in every branch keeps Bukkit from printing the usage message.
        return true;
    }
}
