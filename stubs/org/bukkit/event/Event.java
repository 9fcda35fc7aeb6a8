/*
 * Stand-in for Bukkit's Event: what the plugin manager calls listeners with.
 */
package org.bukkit.event;

public abstract class Event
{
}
