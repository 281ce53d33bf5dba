// Stand-in for the server's API (Bukkit 1.8.8).
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    // The commands that plugin.yml declares, filled by the stand-in server before onEnable.
    public final Map<String, Command> commands = new HashMap<String, Command>();

    public void onEnable()
    {
    }

    public Command getCommand(String name)
    {
        return commands.get(name);
    }
}
