// Stand-in for the game server's player (CraftBukkit v1_8_R3): keeps and prints what the player is sent.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CraftPlayer implements Player
{
    private final String name;
    private final EntityPlayer handle = new EntityPlayer(this);
    private Inventory open;
    public boolean op;
    public final List<String> shown = new ArrayList<String>();

    public CraftPlayer(String name)
    {
        this.name = name;
    }

    public void show(String line)
    {
        System.out.println(line);
        shown.add(line);
    }

    public EntityPlayer getHandle()
    {
        return handle;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean hasPermission(String permission)
    {
        return op;
    }

    @Override
    public void sendMessage(String message)
    {
        show("message: " + message);
    }

    /**
     * Gives the open inventory or null, unlike CraftBukkit, which gives an InventoryView and, with
     * nothing open, the player's own crafting view.
     */
    public Inventory getOpenInventory()
    {
        return open;
    }

    @Override
    public void openInventory(Inventory inventory)
    {
        open = inventory;
        show("open: " + inventory);
    }

    @Override
    public void updateInventory()
    {
        show("update: " + open);
    }

    @Override
    public void closeInventory()
    {
        if (open != null)
        {
            open = null;
            show("close");
        }
    }
}
