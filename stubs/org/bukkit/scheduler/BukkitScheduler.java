// Stand-in for the server's API (Bukkit 1.8.8): tasks wait until the stand-in server lets time pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
    private final List<Runnable> queue = new ArrayList<Runnable>();

    public void runTaskLater(Plugin plugin, Runnable task, long delay)
    {
        queue.add(task);
    }

    public void runQueued()
    {
        List<Runnable> due = new ArrayList<Runnable>(queue);
        queue.clear();
        due.forEach(Runnable::run);
    }
}
