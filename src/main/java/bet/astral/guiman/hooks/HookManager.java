/*
 * Static entry point for placeholder substitution on items. It calls PAPIHook only when the
 * PlaceholderAPI plugin is loaded and otherwise returns its argument unchanged.
 */
package bet.astral.guiman.hooks;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

public final class HookManager {
    private HookManager(){}

    public static ItemStack setPlaceholders(OfflinePlayer player, @NotNull ItemStack itemStack){
        // Checking first keeps PAPIHook, whose static fields call PlaceholderAPI, from being
        // initialized when that plugin's classes are absent.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
            PAPIHook.setPlaceholders(player, itemStack);
        }
        return itemStack;
    }
    public static ItemMeta setPlaceholders(OfflinePlayer player, @NotNull ItemMeta meta){
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null){
            PAPIHook.setPlaceholders(player, meta);
        }
        return meta;
    }
}
