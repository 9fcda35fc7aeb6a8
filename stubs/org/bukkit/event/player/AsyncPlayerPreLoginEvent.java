/*
 * Stand-in for Bukkit's AsyncPlayerPreLoginEvent: called before a player logs in.
 */
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event
{
}
