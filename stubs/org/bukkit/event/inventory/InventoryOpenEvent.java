/*
 * Stand-in for Bukkit's InventoryOpenEvent.
 */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event
{
}
