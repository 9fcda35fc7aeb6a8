/*
 * Stand-in for Bukkit's InventoryType: the stand-in's inventories are chests.
 */
package org.bukkit.event.inventory;

public enum InventoryType
{
    CHEST
}
