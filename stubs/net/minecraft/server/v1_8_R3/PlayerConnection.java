// Stand-in for the game server's connection to a player (NMS v1_8_R3).
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection
{
    private final CraftPlayer player;

    PlayerConnection(CraftPlayer player)
    {
        this.player = player;
    }

    public void sendPacket(PacketPlayOutChat packet)
    {
        player.show("chat: " + packet.component);
    }
}
