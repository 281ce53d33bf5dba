/*
 * Drives the chest menu for redeeming codes and the command that creates them. openInv builds the
 * menu, and onClick cancels every click in any inventory whose title contains Code einlösen, then
 * branches on the clicked item's display name: the anvil opens an AnvilGUI for typing an ID, the
 * redeem button spends the code shown in slot 15, and the cancel button rebuilds the menu. Between
 * clicks the chest itself carries state, since the chosen ID is stored in the lore of the sign in
 * slot 15 and read back on redeem.
 */
package me.BrideRio.CodeSystem.Listener;

import java.util.Arrays;
import java.util.List;

import me.BrideRio.CodeSystem.API.Code;
import me.BrideRio.CodeSystem.Main.Main;
import me.BrideRio.CodeSystem.Utils.AnvilGUI;
import me.BrideRio.CodeSystem.Utils.Items;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CodeClick implements Listener, CommandExecutor
{
    @EventHandler
    public void onClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        if (e.getInventory().getName().contains("Code einlösen"))
        {
            e.setCancelled(true);
            if (e.getCurrentItem() != null)
            {
                if (e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().getDisplayName() != null)
                {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Code eingeben"))
                    {
                        AnvilGUI gui = new AnvilGUI(p, new AnvilGUI.AnvilClickEventHandler()
                        {
                            @Override
                            public void onAnvilClick(AnvilGUI.AnvilClickEvent anvilEvent)
                            {
                                // Only taking the result from the output slot closes and destroys
                                // the anvil; clicks on other slots keep it open.
                                if (anvilEvent.getSlot() == AnvilGUI.AnvilSlot.OUTPUT)
                                {
                                    anvilEvent.setWillClose(true);
                                    anvilEvent.setWillDestroy(true);
                                    p.closeInventory();
                                    // The chest is reopened 2 ticks later, after the anvil has
                                    // closed, instead of inside this handler.
                                    Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            String id = anvilEvent.getName();
                                            // Reopens the same Inventory object captured from the
                                            // first click, so slot 15 still shows whatever it held
                                            // before.
                                            p.openInventory(e.getInventory());
                                            // An ID missing from the cache leaves slot 15
                                            // unchanged, e.g. still the Keine ID barrier; the
                                            // Keine/falsche ID barrier appears only when the cache
                                            // has the ID but the table no longer does.
                                            if (Code.getCodeFromId(id) != null)
                                            {
                                                Code code = Code.getCodeFromId(id);
                                                boolean done = false;
                                                if (code.getId().equals(id) && Code.idExists(id))
                                                {
                                                    // The lore line built as §7ID: §b plus the ID is
                                                    // parsed back by the redeem branch, so both formats
                                                    // must stay in step.
                                                    e.getInventory().setItem(15, Items.createItem(Material.SIGN, Arrays.asList
                                                            (
                                                                    "§7ID: §b" + code.getId(),
                                                                    "§7CodeType: §b" + code.getType()
                                                            ), "§a" + code.getName()));
                                                    done = true;
                                                    // In the 36-slot menu, slot 27 starts the bottom row
                                                    // and size - 1 is slot 35, the last one.
                                                    e.getInventory().setItem(27, Items.createItem(Material.EMERALD_BLOCK, "§aEinlösen"));
                                                    e.getInventory().setItem(e.getInventory().getSize() - 1, Items.createItem(Material.REDSTONE_BLOCK, "§cAbbrechen"));
                                                }
                                                if (!done)
                                                {
                                                    e.getInventory().setItem(15, Items.createItem(Material.BARRIER, "§cKeine/falsche ID"));
                                                }
                                                p.updateInventory();
                                            }
                                        }
                                    }, 2L);
                                } else
                                {
                                    anvilEvent.setWillClose(false);
                                    anvilEvent.setWillDestroy(false);
                                }
                            }
                        });
                        gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, Items.createItem(Material.PAPER, "ID...", null, null));
                        gui.open();
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEinlösen"))
                    {
                        if (e.getInventory().getItem(15) != null && e.getInventory().getItem(15).getType() == Material.SIGN && e.getInventory().getItem(15).hasItemMeta())
                        {
                            String id = e.getInventory().getItem(15).getItemMeta().getDisplayName();
                            List<String> lore = e.getInventory().getItem(15).getItemMeta().getLore();
                            // The ID is taken from the lore, overriding the display-name fallback;
                            // e.g. §7ID: §babcde gives abcde.
                            for (String line : lore)
                            {
                                if (line.startsWith("§7ID:"))
                                {
                                    id = line.replace("§7ID: §b", "");
                                }
                            }
                            if (Code.getCodeFromId(id) != null)
                            {
                                Code code = Code.getCodeFromId(id);
                                // The table is checked again right before deleting, so a code
                                // whose row was already removed by an earlier redemption is not
                                // spent again even if the cache still lists it.
                                if (code.getId().equals(id) && Code.idExists(id))
                                {
                                    // Deleting the row and reloading the cache before firing the
                                    // event removes the ID from later lookups; redeem uses the
                                    // Code object fetched before the reload.
                                    p.closeInventory();
                                    Code.delete(id);
                                    Code.download();
                                    code.redeem(p);
                                }
                            }
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cAbbrechen"))
                    {
                        openInv(p);
                    }
                }
            }
        }
    }

    public static void openInv(Player p)
    {
        Inventory inv = Bukkit.createInventory(null, 4 * 9, "§6Code einlösen");
        for (int i = 0; i < inv.getSize(); i++)
        {
            inv.setItem(i, new ItemStack(Material.STAINED_GLASS_PANE));
        }

        inv.setItem(11, Items.createItem(Material.ANVIL, "§eCode eingeben"));
        inv.setItem(15, Items.createItem(Material.BARRIER, "§cKeine ID"));
        p.openInventory(inv);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if (sender instanceof Player)
        {
            Player p = (Player) sender;
            if (!p.hasPermission("codesystem.createcode"))
            {
                return false;
            }
            if (args.length == 2)
            {
                String type = args[0];
                String name = args[1];
                if (type != null && name != null)
                {
                    // Arguments are split on spaces, so underscores stand in for them: Big_Prize
                    // becomes Big Prize.
                    name = name.replace("_", " ");
                    Code code = Code.create(name, type);
                    if (code != null)
                    {
                        p.sendMessage(Main.prefix + "§b§l " + name + " §aerstellt! (ID: " + code.getId() + ")");
                        // create already wrote the row; upload inserts any cached codes still
                        // missing from the table, and download then loads the new code so the menu
                        // can find it.
                        Code.upload();
                        Code.download();
                    }
                }
            } else if (args.length == 3)
            {
                int i = 1;
                try
                {
                    // A non-numeric count sends a message and returns true, so no usage text is
                    // shown.
                    i = Integer.valueOf(args[2]);
                } catch (NumberFormatException ex)
                {
                    p.sendMessage(Main.prefix + " §cSchreibe eine Zahl!");
                    return true;
                }
                if (i > 0)
                {
                    // Makes i attempts; one that collides returns null and is skipped, so fewer
                    // than i codes may be created, e.g. a count of 3 with one collision yields 2.
                    while (i > 0)
                    {
                        String type = args[0];
                        String name = args[1];
                        if (type != null && name != null)
                        {
                            name = name.replace("_", " ");
                            Code code = Code.create(name, type);
                            if (code != null)
                            {
                                // Builds a JSON chat component from the name with backslashes and
                                // quotes escaped; clicking it puts the ID into the player's chat
                                // box via suggest_command, and it is sent as a raw packet through
                                // the CraftPlayer handle.
                                IChatBaseComponent comp = IChatBaseComponent.ChatSerializer.a("{text: \"" +
                                        code.getName().replace("\\", "\\\\").replace("\"", "\\\"") + "\", color: \"blue\", bold: \"true\", clickEvent: {\"action\":" +
                                        " \"suggest_command\" , value: \"" + code.getId() + "\"}}");
                                ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(comp));
                                // Each created code triggers its own upload and full download, so
                                // a count of N reloads the table N times.
                                Code.upload();
                                Code.download();
                            }
                        }
                        i--;
                    }
                } else
                {
                    p.sendMessage(Main.prefix + " §cSchreibe eine größere Zahl!");
                }
            } else
            {
                // Any other argument count gets this usage hint; true is returned below so Bukkit
                // adds no usage text of its own.
                p.sendMessage(Main.prefix + " §cSchreibe /createcode [CodeType] [Name] <Anzahl>");
            }
            return true;
        }
        return false;
    }
}
