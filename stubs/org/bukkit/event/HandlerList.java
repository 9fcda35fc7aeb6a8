/*
 * Stand-in for Bukkit's HandlerList: the listeners registered with the server, which the plugin manager
 * calls with each event.
 */
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

public class HandlerList
{
    private static final List<Listener> listeners = new ArrayList<Listener>();

    public static void register(Listener listener)
    {
        listeners.add(listener);
    }

    public static List<Listener> getListeners()
    {
        return listeners;
    }

    public static void unregisterAll(Listener listener)
    {
        listeners.removeIf(registered -> registered == listener);
    }

    public static void unregisterAll()
    {
        listeners.clear();
    }
}
