/*
 * Stand-in for Bukkit's InventoryClickEvent: a player clicked in an inventory, or outside any (null).
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;

/**
 * Extends PlayerEvent in this stub, while Bukkit's extends InventoryInteractEvent, whose
 * getWhoClicked gives a HumanEntity.
 */
public class InventoryClickEvent extends PlayerEvent implements Cancellable
{
    private final Inventory clickedInventory;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory)
    {
        super(whoClicked);
        this.clickedInventory = clickedInventory;
    }

    public Player getWhoClicked()
    {
        return getPlayer();
    }

    public Inventory getClickedInventory()
    {
        return clickedInventory;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancel)
    {
        cancelled = cancel;
    }
}
