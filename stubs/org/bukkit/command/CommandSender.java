// Stand-in for the server's API (Bukkit 1.8.8).
package org.bukkit.command;

public interface CommandSender
{
    void sendMessage(String message);
}
