package io.papermc.paper.plugin.configuration;

/**
 * Stand-in for the Paper API: a plugin's name and version from its plugin.yml.
 */
public record PluginMeta(String name, String version) {
    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
