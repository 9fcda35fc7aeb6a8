/*
 * Stand-in for Bukkit's scheduler: repeating tasks run once each server tick.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
    {
        tasks.add(task);
        return tasks.size();
    }

    public void tick()
    {
        for(Runnable task : tasks)
            task.run();
    }
}
