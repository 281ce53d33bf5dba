// Stand-in for the server's API (Bukkit 1.8.8): only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
    // Set anew by the stand-in server, CraftServer, at each start.
    public static PluginManager pluginManager;
    public static BukkitScheduler scheduler;

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public static Inventory createInventory(Player owner, int size, String title)
    {
        return new Inventory(null, title, size);
    }

    public static Inventory createInventory(Player owner, InventoryType type)
    {
        return new Inventory(type, type.title, type.size);
    }
}
