package org.bukkit.entity;

/**
 * Stand-in for the Paper API: who clicks in an inventory.
 */
public interface HumanEntity {
}
