/*
 * Stand-in for Bukkit's AsyncPlayerChatEvent: a player's chat line, which nobody sees when cancelled.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable
{
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player)
    {
        super(player);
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
