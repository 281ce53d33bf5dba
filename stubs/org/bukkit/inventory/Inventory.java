// Stand-in for the server's API (Bukkit 1.8.8): an inventory's title and slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A class here, while Bukkit's Inventory is an interface.
 */
public class Inventory
{
    private final InventoryType type;
    private final String name;
    private final ItemStack[] items;

    public Inventory(InventoryType type, String name, int size)
    {
        this.type = type;
        this.name = name;
        this.items = new ItemStack[size];
    }

    public InventoryType getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public int getSize()
    {
        return items.length;
    }

    public ItemStack getItem(int slot)
    {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item)
    {
        items[slot] = item;
    }

    // What the stand-in server shows: the title, then each slot whose item has a display name.
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder(name);
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] != null && items[i].getItemMeta().getDisplayName() != null)
            {
                ItemMeta meta = items[i].getItemMeta();
                text.append("\n  ").append(i).append(": ").append(items[i].getType()).append(' ').append(meta.getDisplayName());
                if (meta.getLore() != null)
                {
                    text.append(' ').append(meta.getLore());
                }
            }
        }
        return text.toString();
    }
}
