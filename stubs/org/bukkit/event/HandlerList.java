// Stand-in for the server's API (Bukkit 1.8.8).
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList
{
    public static void unregisterAll(Listener listener)
    {
        Bukkit.getPluginManager().handlers.remove(listener);
    }
}
