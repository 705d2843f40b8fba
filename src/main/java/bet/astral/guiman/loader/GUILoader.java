/*
 * Reads one JSON file describing an inventory GUI and turns it into a GUI object paired with its
 * numeric id. parse builds the inventory shape and title, then fills slots and the background
 * through parseClickable. parseClickable turns each entry into an item with MiniMessage display
 * name and lore, per-click actions, a permission and a priority. Missing or JSON-null optional
 * fields fall back to fixed defaults. Malformed required data is reported as a RuntimeException,
 * which ends the parse.
 */
package bet.astral.guiman.loader;

import bet.astral.guiman.model.Clickable;
import bet.astral.guiman.model.ClickableBuilder;
import bet.astral.guiman.model.GUI;
import bet.astral.guiman.model.GUIBuilder;
import bet.astral.guiman.nms.NBTItem;
import bet.astral.guiman.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("PatternValidation")
public class GUILoader {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    public GUILoader(){
    }

    /**
     * Any IOException while opening or reading is rethrown unchecked, so the caller sees one
     * exception type for both I/O and content errors.
     */
    public Pair<GUI, Integer> parse(File file){
        JsonObject obj;

        try (FileReader reader = new FileReader(file)) {
            obj = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e){
            throw new RuntimeException(e);
        }

        // Both fields must be present and non-null before anything else is read, so a file lacking
        // either fails here with a message naming the field.
        validateRequiredField(obj, "type");
        validateRequiredField(obj, "id");
        int id = obj.get("id").getAsInt();

        // An absent name and a JSON-null name both yield null, and the builder is then given a
        // null title.
        String name = obj.get("name") != null ? !obj.get("name").isJsonNull() ? obj.get("name").getAsString() : null : null;

        Component componentName = name != null ? MINI_MESSAGE.deserialize(name) : null;

        // Rows default to 0 and only matter for chest GUIs; for example, type "HOPPER" with rows 3
        // ignores the 3.
        int rows = obj.get("rows") != null ? obj.get("rows").isJsonNull() ? 0 : obj.get("rows").getAsInt() : 0;

        InventoryType type = null;
        try {
            // valueOf needs the exact upper-case enum name, so "chest" or any unknown string lands
            // in the catch below.
            type = InventoryType.valueOf(obj.get("type") != null ? obj.get("type").isJsonNull() ? "CHEST" : obj.get("type").getAsString() : "CHEST");
        } catch (IllegalArgumentException ignored){
            // An unknown type is tolerated only when rows is non-zero. In that case the GUI is a
            // chest of those rows.
            if (rows == 0){
                throw new RuntimeException("Inventory type and rows are not acceptable! You need to fix the inventory type/rows of "+file.getName());
            }
            type = InventoryType.CHEST;
        }

        assert type != null;
        GUIBuilder builder;
        // Chests are sized by rows, and every other type is sized by the type itself.
        if (type == InventoryType.CHEST){
            //noinspection DataFlowIssue
            builder = new GUIBuilder(rows);
        } else {
            builder = new GUIBuilder(type);
        }

        builder.name(componentName);

        // Each slots entry names a slot index, defaulting to 0, and a list of clickables; an entry
        // without "clickable" gets an empty list.
        JsonArray slotsArray = obj.get("slots") != null ? obj.get("slots").getAsJsonArray() : new JsonArray();
        for (JsonElement element : slotsArray){
            JsonObject object = element.getAsJsonObject();
            int slot = object.get("slot") != null ? object.get("slot").isJsonNull() ? 0: object.get("slot").getAsInt() : 0;
            List<Clickable> clickables = parseClickableArray(object.get("clickable") != null ? object.get("clickable").getAsJsonArray() : null);
            builder.setSlotClickable(slot, clickables);
        }

        // The background is a single clickable object, not an array, and is set only when present
        // and non-null.
        if (obj.get("background") != null && !obj.get("background").isJsonNull()){
            JsonObject background = obj.get("background").getAsJsonObject();
            Clickable clickable = parseClickable(background);
            builder.setBackground(clickable);
        }

        GUI gui = builder.createGUI();
        // Every GUI built by this loader gets papi set to true.
        gui.papi = true;

        //noinspection DataFlowIssue
        return Pair.makePair(gui, id);
    }

    /**
     * A Java null or a JSON-null array yields an immutable empty list, and any other input yields
     * a new mutable list in array order.
     */
    public List<Clickable> parseClickableArray(JsonArray clickableArray) {
        if (clickableArray == null) return Collections.emptyList();
        if (clickableArray.isJsonNull()) return Collections.emptyList();

        List<Clickable> clickableList = new ArrayList<>();

        for (JsonElement element : clickableArray) {
            if (element.getAsJsonObject() == null) {
                continue;
            }

            JsonObject obj = element.getAsJsonObject();

            clickableList.add(parseClickable(obj));
        }

        return clickableList;
    }

    /**
     * Returns the given object when it is non-null, and otherwise the supplied default.
     */
    protected <F> Object get(JsonObject json, F defaultValue){
        return json != null ? json : defaultValue;
    }

    public Clickable parseClickable(JsonObject obj){
        // The material must match a Material constant name exactly, since Material.valueOf throws
        // IllegalArgumentException for anything else.
        String mat = obj.get("material").isJsonNull() ? "AIR" : obj.get("material").getAsString();
        // The amount defaults to 1 and the NBT string to "{}" when the field is absent or null.
        int amount = obj.get("amount") != null ? obj.get("amount").isJsonNull() ? 1 : obj.get("amount").getAsInt() : 1;
        String nbt = obj.get("nbt-tag") != null ? obj.get("nbt-tag").isJsonNull() ? "{}" : obj.get("nbt-tag").getAsString() : "{}";

        ItemStack itemStack = NBTItem.parseItem(Material.valueOf(mat), amount, nbt);

        ItemMeta meta = itemStack.getItemMeta();
        // When the parsed item carries no meta, the item factory supplies a default one for its
        // material, so the name and lore below have something to attach to.
        if (meta == null){
            // Set default Item Meta
            meta = Bukkit.getItemFactory().getItemMeta(itemStack.getType());
        }

        String displayName = obj.get("displayname") != null ? obj.get("displayname").isJsonNull() ? null : obj.get("displayname").getAsString() : null;
        JsonArray lore = obj.get("lore") != null ? obj.get("lore").isJsonNull() ? null : obj.get("lore").getAsJsonArray() : null;
        if (displayName != null){
            meta.displayName(MINI_MESSAGE.deserialize(displayName));
        }
        if (lore != null){
            List<Component> compLore = new ArrayList<>();
            for (JsonElement ele : lore){
                // Each lore element must be a string, and each becomes one MiniMessage-rendered
                // line.
                compLore.add(MINI_MESSAGE.deserialize(ele.getAsString()));
            }
            meta.lore(compLore);
        }

        // Meta changes reach the stack only once it is written back here, so this must follow the
        // name and lore edits.
        itemStack.setItemMeta(meta);

        ClickableBuilder builder = new ClickableBuilder(itemStack);

        // Actions are keyed by click type, so two entries with the same click keep only the last
        // one.
        Map<ClickType, BiConsumer<ItemStack, Player>> biConsumers = new HashMap<>();

        JsonArray actions = obj.get("actions") != null ? obj.get("actions").isJsonNull() ? null : obj.get("actions").getAsJsonArray() : null;
        if (actions != null) {
            for (JsonElement element : actions) {
                JsonObject object = element.getAsJsonObject();
                // The click defaults to RIGHT, and like the material it must be an exact enum
                // name.
                String click = object.get("click") != null ? object.get("click").isJsonNull() ? "RIGHT" : object.get("click").getAsString() : "RIGHT";
                ClickType clickType = ClickType.valueOf(click);
                String action = object.get("action") != null ? object.get("action").isJsonNull() ? null : object.get("action").getAsString() : null;
                String value = object.get("value") != null ? object.get("value").isJsonNull() ? null : object.get("value").getAsString() : null;
                BiConsumer<ItemStack, Player> consumer = null;

                //Let's look the action
                if (action == null) {
                    throw new RuntimeException(
                            "Unknown inventory click action: " + action
                    );
                }
                // Action names are matched ignoring case, so "SAY" and "say" both select the same
                // branch.
                switch (action.toLowerCase()) {
                    case "console_run_command" -> {
                        if (value == null) {
                            throw new RuntimeException(
                                    "Value is missing for CONSOLE_RUN_COMMAND! " +
                                            "click: " + clickType.name() + ", " +
                                            "action: " + action + ", " +
                                            "value: " + value +
                                            "material: " + mat + ", " +
                                            "amount: " + amount + ", " +
                                            "nbt-tag: " + nbt + ", " +
                                            "displayname: " + meta.displayName()
                            );
                        }
                        // Runs the value as a command from the console sender, whoever clicked.
                        consumer = (item, player) -> Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), value);
                    }
                    case "console_say" -> {
                        if (value == null) {
                            throw new RuntimeException(
                                    "Value is missing for CONSOLE_SAY! " +
                                            "click: " + clickType.name() + ", " +
                                            "action: " + action + ", " +
                                            "value: " + value +
                                            "material: " + mat + ", " +
                                            "amount: " + amount + ", " +
                                            "nbt-tag: " + nbt + ", " +
                                            "displayname: " + meta.displayName()
                            );
                        }
                        // The value is prefixed with "say " before being dispatched from the
                        // console.
                        consumer = (item, player) -> Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "say " + value);
                    }
                    case "run_command" -> {
                        if (value == null) {
                            throw new RuntimeException(
                                    "Value is missing for RUN_COMMAND! " +
                                            "click: " + clickType.name() + ", " +
                                            "action: " + action + ", " +
                                            "value: " + value +
                                            "material: " + mat + ", " +
                                            "amount: " + amount + ", " +
                                            "nbt-tag: " + nbt + ", " +
                                            "displayname: " + meta.displayName()
                            );
                        }
                        // Runs the value as the clicking player; for example, click LEFT with
                        // value "spawn" makes that player run "spawn".
                        consumer = (item, player) -> Bukkit.getServer().dispatchCommand(player, value);
                    }
                    case "say" -> {
                        if (value == null) {
                            throw new RuntimeException(
                                    "Value is missing for SAY! " +
                                            "click: " + clickType.name() + ", " +
                                            "action: " + action + ", " +
                                            "value: " + value +
                                            "material: " + mat + ", " +
                                            "amount: " + amount + ", " +
                                            "nbt-tag: " + nbt + ", " +
                                            "displayname: " + meta.displayName()
                            );
                        }
                        // Makes the player send the value as chat.
                        consumer = (item, player) -> player.chat(value);
                    }
                    case "send_message" -> {
                        if (value == null) {
                            throw new RuntimeException(
                                    "Value is missing for SEND_MESSAGE! " +
                                            "click: " + clickType.name() + ", " +
                                            "action: " + action + ", " +
                                            "value: " + value +
                                            "material: " + mat + ", " +
                                            "amount: " + amount + ", " +
                                            "nbt-tag: " + nbt + ", " +
                                            "displayname: " + meta.displayName()
                            );
                        }
                        // The value is parsed as rich text and sent only to the clicking player.
                        consumer = (item, player) -> player.sendRichMessage(value);
                    }
                    // This is the only action that needs no value.
                    case "close" -> {
                        consumer = (item, player) -> player.closeInventory();
                    }
                    default -> {
                        throw new RuntimeException(
                                "Unknown inventory click action: " + action
                        );
                    }
                }

                biConsumers.put(clickType, consumer);
            }

            // Actions are handed to the builder only when an actions array exists.
            builder.setActions(biConsumers);
        }
        String permission;
        // An absent permission passes null, while an explicit JSON null passes an empty string.
        permission = obj.get("permission") != null ? obj.get("permission").isJsonNull() ? "" : obj.get("permission").getAsString() : null;
        builder.setPermission(permission);

        // Displaying the item to players without permission is enabled only by an explicit true.
        boolean displayIfNoPermissions = obj.get("display-if-no-perms") != null && !obj.get("display-if-no-perms").isJsonNull() && obj.get("display-if-no-perms").getAsBoolean();
        builder.setDisplayIfNoPermissions(displayIfNoPermissions);

        int priority = obj.get("priority") != null ? obj.get("priority").isJsonNull() ? 0 : obj.get("priority").getAsInt() : 0;
        builder.setPriority(priority);


        return builder.createClickable();
    }

    /**
     * Fails when the field is absent or holds JSON null.
     */
    private void validateRequiredField(JsonObject obj, String fieldName) {
        if (obj.has(fieldName) && !obj.get(fieldName).isJsonNull()){
            return;
        }
        throw new RuntimeException("Required field '" + fieldName + "' is missing or null in the JSON.");
    }

}
