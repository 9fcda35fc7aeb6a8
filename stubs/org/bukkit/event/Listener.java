/*
 * Stand-in for Bukkit's Listener: a class whose @EventHandler methods are called with events.
 */
package org.bukkit.event;

public interface Listener
{
}
