// Stand-in for the server's API (Bukkit 1.8.8).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender
{
    String getName();

    boolean hasPermission(String permission);

    /**
     * Returns void here; Bukkit's returns an InventoryView.
     */
    void openInventory(Inventory inventory);

    void updateInventory();

    void closeInventory();
}
