/*
 * Fills PlaceholderAPI placeholders into item display names and lore for a given player. Each
 * Component goes through two passes: placeholder matches are first rewritten as {PLACEHOLDER(...)}
 * text, and then each of those is resolved by PlaceholderAPI and parsed from ampersand color
 * codes. The ItemStack overload works through the ItemMeta overload.
 */
package bet.astral.guiman.hooks;

import bet.astral.guiman.GUIMan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PAPIHook {
    /**
     * Makes the missing-plugin warning log at most once while the class is loaded.
     */
    private static boolean hasInformedPluginInfo = false;
    /**
     * Captures the name inside {PLACEHOLDER(...)}, and the lazy .*? stops at the first )} so
     * adjacent markers stay separate.
     */
    private static final Pattern customPlaceholderPattern = Pattern.compile("\\{PLACEHOLDER\\((.*?)\\)}");
    private static final String customPlaceholder = "{PLACEHOLDER(%PL%)}";
    /**
     * Read when the class initializes, so PlaceholderAPI must already be loaded the first time
     * PAPIHook is used.
     */
    private static final Pattern placeholderPattern = PlaceholderAPI.getPlaceholderPattern();
    /**
     * Turns codes such as &c in PlaceholderAPI's answer into styled components.
     */
    private static final LegacyComponentSerializer legacySerializer = LegacyComponentSerializer.legacyAmpersand();
    /**
     * A match whose first group is player_name becomes {PLACEHOLDER(player_name)} in the first
     * pass and is sent to PlaceholderAPI as %player_name% in the second. Null input returns null.
     */
    private static Component setPlaceholders(@Nullable OfflinePlayer player, @Nullable Component component){
        if (component == null){
            return null;
        }
        //Align placeholders
        component = component.replaceText(builder -> builder.match(placeholderPattern).replacement((matchResult, matched) -> Component.text(customPlaceholder.replaceFirst("%PL%", matchResult.group(1)))));

        //Set custom placeholders to what PlaceholderAPI answers for them
        component = component.replaceText(builder -> builder.match(customPlaceholderPattern).replacement((matchResult, matched) -> legacySerializer.deserialize(PlaceholderAPI.setPlaceholders(player, "%" + matchResult.group(1) + "%"))));
        return component;
    }

    private static List<Component> setPlaceholders(@Nullable OfflinePlayer player, @Nullable List<Component> components) {
        if (components == null){
            return null;
        }
        List<Component> returnComp = new ArrayList<>();
        for (Component comp : components) {
            returnComp.add(setPlaceholders(player, comp));
        }
        return returnComp;
    }



    static ItemMeta setPlaceholders(OfflinePlayer player, ItemMeta meta){
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null){
            if (!hasInformedPluginInfo){
                GUIMan.getInstance().getLogger().warning("PlaceholderAPI is not found in the server! Placeholders for given parser wont be set!");
                hasInformedPluginInfo = true;
            }
            return meta;
        }
        // A null display name or lore stays null, because the helpers return null for null input.
        meta.displayName(setPlaceholders(player, meta.displayName()));
        meta.lore(setPlaceholders(player, meta.lore()));
        return meta;
    }


    static ItemStack setPlaceholders(OfflinePlayer player, @NotNull ItemStack itemStack){
        ItemMeta meta = setPlaceholders(player, itemStack.getItemMeta());
        // getItemMeta hands out a copy, so the edited meta must be set back for the item to
        // change.
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
