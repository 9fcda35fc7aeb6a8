/*
 * Stand-in for Bukkit's Inventory: a chest of slots that a player holds.
 */
package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

/**
 * getType always gives CHEST here, whatever the size, while Bukkit gives each inventory its own
 * type.
 */
public class Inventory
{
    private final Player holder;
    private final ItemStack[] items;

    public Inventory(Player holder, int size)
    {
        this.holder = holder;
        items = new ItemStack[size];
    }

    public InventoryType getType()
    {
        return InventoryType.CHEST;
    }

    public int getSize()
    {
        return items.length;
    }

    public Player getHolder()
    {
        return holder;
    }

    public ItemStack getItem(int slot)
    {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item)
    {
        items[slot] = item;
    }
}
