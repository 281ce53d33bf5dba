// Stand-in for the server's API (Bukkit 1.8.8): a player's click at a slot of the inventory open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
    private static final HandlerList handlers = new HandlerList();
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    /**
     * Takes the inventory itself, where Bukkit's event takes an InventoryView, slot type, raw
     * slot, click and action.
     */
    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot)
    {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked()
    {
        return whoClicked;
    }

    public Inventory getInventory()
    {
        return inventory;
    }

    public int getSlot()
    {
        return slot;
    }

    public ItemStack getCurrentItem()
    {
        return inventory.getItem(slot);
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }
}
