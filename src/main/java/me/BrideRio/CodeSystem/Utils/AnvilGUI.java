/*
 * Shows one player an anvil inventory and passes that player's clicks in it to a handler as
 * AnvilClickEvents. The constructor creates the anvil, setSlot fills its slots by AnvilSlot
 * ordinal, and open registers the object as a listener before showing the anvil, so no click
 * reaches the handler before open. After each handled click, the event's two flags decide whether
 * the anvil closes and whether the listener is unregistered. Both flags stay true unless the
 * handler clears them.
 */
package me.BrideRio.CodeSystem.Utils;

import me.BrideRio.CodeSystem.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An anvil for typing a text. Clicks in it are cancelled and handed to the handler with the slot
 * and the clicked item's name, in the output slot the text typed.
 */
public class AnvilGUI implements Listener
{
    public enum AnvilSlot
    {
        // In this order, an anvil's slots 0, 1 and 2.
        INPUT_LEFT, INPUT_RIGHT, OUTPUT
    }

    public interface AnvilClickEventHandler
    {
        void onAnvilClick(AnvilClickEvent event);
    }

    public static class AnvilClickEvent
    {
        private final AnvilSlot slot;
        private final String name;
        private boolean willClose = true;
        private boolean willDestroy = true;

        public AnvilClickEvent(AnvilSlot slot, String name)
        {
            this.slot = slot;
            this.name = name;
        }

        public AnvilSlot getSlot()
        {
            return slot;
        }

        public String getName()
        {
            return name;
        }

        public void setWillClose(boolean willClose)
        {
            this.willClose = willClose;
        }

        public void setWillDestroy(boolean willDestroy)
        {
            this.willDestroy = willDestroy;
        }
    }

    private final Player player;
    private final AnvilClickEventHandler handler;
    private final Inventory inventory;

    public AnvilGUI(Player player, AnvilClickEventHandler handler)
    {
        this.player = player;
        this.handler = handler;
        inventory = Bukkit.createInventory(player, InventoryType.ANVIL);
    }

    public void setSlot(AnvilSlot slot, ItemStack item)
    {
        inventory.setItem(slot.ordinal(), item);
    }

    public void open()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.plugin);
        player.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e)
    {
        // Every registered AnvilGUI sees every click, so both the player and this exact inventory
        // object are checked.
        if (e.getWhoClicked().equals(player) && e.getInventory() == inventory)
        {
            e.setCancelled(true);
            ItemStack item = e.getCurrentItem();
            // Null for an empty slot or for an item without meta.
            String name = item != null && item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
            // Slots 0 to 2 become the AnvilSlot with that ordinal, so slot 2 gives OUTPUT; slot 3
            // or more gives null.
            AnvilClickEvent clickEvent = new AnvilClickEvent(e.getSlot() < 3 ? AnvilSlot.values()[e.getSlot()] : null, name);
            handler.onAnvilClick(clickEvent);
            if (clickEvent.willClose)
            {
                player.closeInventory();
            }
            if (clickEvent.willDestroy)
            {
                // After this the object gets no more clicks until open is called again.
                HandlerList.unregisterAll(this);
            }
        }
    }
}
