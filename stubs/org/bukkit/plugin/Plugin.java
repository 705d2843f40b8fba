package org.bukkit.plugin;

import io.papermc.paper.plugin.configuration.PluginMeta;

/**
 * Stand-in for the Paper API.
 */
public interface Plugin {
    PluginMeta getPluginMeta();
}
