// Stand-in for the server's API (Bukkit 1.8.8).
package org.bukkit.event.inventory;

public enum InventoryType
{
    ANVIL(3, "Repairing");

    public final int size;
    public final String title;

    InventoryType(int size, String title)
    {
        this.size = size;
        this.title = title;
    }
}
