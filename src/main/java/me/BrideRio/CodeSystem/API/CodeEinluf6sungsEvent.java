package me.BrideRio.CodeSystem.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player redeems a code; what the player receives for its type is up to the
 * listeners.
 */
public class CodeEinluf6sungsEvent extends Event
{
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String type;

    public CodeEinluf6sungsEvent(Player player, String type)
    {
        this.player = player;
        this.type = type;
    }

    public Player getPlayer()
    {
        return player;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
