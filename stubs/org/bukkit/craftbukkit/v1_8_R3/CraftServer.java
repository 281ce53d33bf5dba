// Stand-in for the game server (CraftBukkit v1_8_R3), the start of the plug-in here: it enables the
// plug-in that plugin.yml names, with one player online, and reads that player's actions from
// standard input, a line each: op, deop, /<command> [args], click <slot>, rename <text>.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer
{
    public final CraftPlayer player;
    private JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public CraftServer(String playerName) throws ReflectiveOperationException
    {
        Bukkit.pluginManager = new PluginManager();
        Bukkit.scheduler = new BukkitScheduler();
        new File("plugins").mkdirs();
        player = new CraftPlayer(playerName);
        Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
        // Only main, name and each command's usage are read from plugin.yml. The server also reads
        // aliases, permission and description, and it loads the class through its own class
        // loader.
        JavaPlugin loaded = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, properties) ->
                loaded.commands.put(name, new Command(properties.get("usage"))));
        try
        {
            loaded.onEnable();
            plugin = loaded;
            System.out.println("Enabled " + description.get("name"));
        }
        catch (RuntimeException e)
        {
            // As a server does, it goes on without the plug-in.
            e.printStackTrace(System.out);
        }
    }

    public void line(String line)
    {
        String[] words = line.split(" ", 2);
        Inventory open = player.getOpenInventory();
        try
        {
            if (line.equals("op") || line.equals("deop"))
            {
                player.op = line.equals("op");
            }
            else if (line.startsWith("/"))
            {
                String[] args = line.substring(1).split(" ");
                Command command = plugin == null ? null : plugin.getCommand(args[0]);
                if (command == null)
                {
                    player.sendMessage("Unknown command.");
                }
                else
                {
                    command.execute(player, args[0], Arrays.copyOfRange(args, 1, args.length));
                }
            }
            else if (words[0].equals("click") && open != null)
            {
                Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, open, Integer.parseInt(words[1])));
            }
            else if (words[0].equals("rename") && open != null && open.getType() == InventoryType.ANVIL && open.getItem(0) != null)
            {
                // As the server does while the player types: the output is the input item, renamed.
                ItemStack renamed = new ItemStack(open.getItem(0).getType());
                ItemMeta meta = new ItemMeta();
                meta.setDisplayName(words[1]);
                meta.setLore(open.getItem(0).getItemMeta().getLore());
                renamed.setItemMeta(meta);
                open.setItem(2, renamed);
                player.updateInventory();
            }
        }
        catch (RuntimeException e)
        {
            e.printStackTrace(System.out);
        }
        // Queued tasks run once after each input line, even a failed one; the server runs them on
        // its ticks instead.
        Bukkit.getScheduler().runQueued();
    }

    public static void main(String[] args) throws Exception
    {
        CraftServer server = new CraftServer(args.length > 0 ? args[0] : "Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            server.line(line.trim());
        }
    }
}
