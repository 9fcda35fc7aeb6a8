/*
 * Stand-in for Bukkit's PlayerLoginEvent: the stand-in lets every login through.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent
{
    public enum Result
    {
        ALLOWED
    }

    public PlayerLoginEvent(Player player)
    {
        super(player);
    }

    public Result getResult()
    {
        return Result.ALLOWED;
    }
}
