/*
 * Builds item stacks with an optional display name, lore and amount; both short overloads call the
 * full one with null for what they lack.
 */
package me.BrideRio.CodeSystem.Utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items
{
    public static ItemStack createItem(Material material, String name)
    {
        return createItem(material, name, null, null);
    }

    /**
     * Lore comes before name here, the other way round from the full overload.
     */
    public static ItemStack createItem(Material material, List<String> lore, String name)
    {
        return createItem(material, name, lore, null);
    }

    // A null name, lore or amount leaves that value unset.
    public static ItemStack createItem(Material material, String name, List<String> lore, Integer amount)
    {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        if (name != null)
        {
            meta.setDisplayName(name);
        }
        if (lore != null)
        {
            meta.setLore(lore);
        }
        // Needed because Bukkit's getItemMeta gives a copy.
        item.setItemMeta(meta);
        if (amount != null)
        {
            item.setAmount(amount);
        }
        return item;
    }
}
