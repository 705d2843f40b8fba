package org.bukkit;

/**
 * Stand-in for the Paper API: the item types the plugin and its GUI files use.
 */
public enum Material {
    AIR, STONE, DIAMOND, PAPER, BARRIER, GRAY_STAINED_GLASS_PANE,
    RED_BED, ORANGE_BED, YELLOW_BED, LIME_BED, GREEN_BED
}
