/*
 * Gathers a GUI's type, size, title, slot entries and background, then passes them to the GUI
 * constructor. A row count gives a chest, with 2 rows making 18 slots; an inventory type uses that
 * type's default size.
 */
package bet.astral.guiman.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.event.inventory.InventoryType;

public class GUIBuilder {
    private final InventoryType type;
    private final int size;
    private final Map<Integer, List<Clickable>> slots = new HashMap<>();
    private Component name;
    private Clickable background;

    /**
     * A chest of the given rows of 9 slots.
     */
    public GUIBuilder(int rows) {
        this.type = InventoryType.CHEST;
        this.size = rows * 9;
    }

    public GUIBuilder(InventoryType type) {
        this.type = type;
        this.size = type.getDefaultSize();
    }

    public GUIBuilder name(Component name) {
        this.name = name;
        return this;
    }

    public GUIBuilder setSlotClickable(int slot, List<Clickable> clickables) {
        // A second call for the same slot replaces its list instead of adding to it.
        slots.put(slot, clickables);
        return this;
    }

    public GUIBuilder setBackground(Clickable background) {
        this.background = background;
        return this;
    }

    public GUI createGUI() {
        // The GUI gets this builder's slot map itself, so later setSlotClickable calls change the
        // GUI that was already created.
        return new GUI(type, size, name, slots, background);
    }
}
