/*
 * Stand-in for Bukkit's EventPriority: handlers are called from the lowest to the highest.
 */
package org.bukkit.event;

public enum EventPriority
{
    /**
     * Bukkit also has LOW, HIGH and MONITOR.
     */
    LOWEST, NORMAL, HIGHEST
}
