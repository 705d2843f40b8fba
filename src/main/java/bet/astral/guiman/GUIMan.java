/*
 * Paper plugin entry point that also acts as an auth PluginProject. On enable it publishes itself
 * as the static instance, registers the inventory listener and both commands, and makes sure a
 * guis folder exists in the data folder. It then hands that folder to its GUIManager to load.
 * Commands reach the manager through getInstance().getGuiManager().
 */
package bet.astral.guiman;

import bet.astral.auth.minecraft.plugin.PluginProject;
import bet.astral.guiman.commands.DebugCommand;
import bet.astral.guiman.commands.GUICommand;
import bet.astral.guiman.listener.InventoryListener;
import bet.astral.guiman.managers.GUIManager;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public final class GUIMan extends JavaPlugin implements PluginProject {
    /**
     * Set only in onEnable, so getInstance must not be called before the server has enabled the
     * plugin.
     */
    private static GUIMan guiMan;
    private final GUIManager guiManager = new GUIManager();

    @NotNull
    public static GUIMan getInstance(){
        return guiMan;
    }

    @Override
    public void onEnable() {
        guiMan = this;
        registerListener(new InventoryListener());
        registerCommand(new DebugCommand());
        registerCommand(new GUICommand());

        File folder = new File(this.getDataFolder() + File.separator + "guis");
        if (!folder.exists()) {
            // mkdirs also creates the plugin data folder itself when that is missing.
            folder.mkdirs();
        }
        getLogger().info("Enabling GUIs...");
        guiManager.registerGUIs(folder);
        getLogger().info("Enabled GUIs!");
        getLogger().info("GUIMan has enabled!");
    }

    private void registerListener(Listener listener){
        this.getServer().getPluginManager().registerEvents(listener,this);
    }
    private void registerCommand(Command cmd){
        CommandMap map = this.getServer().getCommandMap();
        // The plugin name is the fallback prefix, so each command is also reachable as
        // pluginname:command.
        map.register(this.getPluginMeta().getName(), cmd);
    }

    @Override
    public void onDisable() {
    }

    @Override
    public String getVersion() {
        return this.getPluginMeta().getVersion();
    }

    @Override
    public String getPlatform() {
        // Matches the PAPER type that PluginProject fixes for getType.
        return "PAPER";
    }

    public GUIManager getGuiManager() {
        return guiManager;
    }
}
