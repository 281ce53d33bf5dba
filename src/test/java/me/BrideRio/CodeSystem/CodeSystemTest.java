/*
 * Tests the plug-in end to end through CraftServer. Before each test, a config.yml is written, the
 * server is started, which enables the plug-in named in plugin.yml, the CodeManager table is
 * emptied and the codes are downloaded again. The tests then drive the one player with the same
 * text lines the server reads from standard input. Results are checked in three places: the
 * player's shown list, which records each message, chat packet, opened and closed inventory; the
 * items of the inventory open; and the Code methods and the table itself.
 */
package me.BrideRio.CodeSystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.BrideRio.CodeSystem.API.Code;
import me.BrideRio.CodeSystem.API.CodeEinluf6sungsEvent;
import me.BrideRio.CodeSystem.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in on the stand-in server against the local MariaDB that .ci/run sets up.
 */
class CodeSystemTest
{
    /**
     * A relative path, so it resolves in the working directory, where CraftServer also creates the
     * plugins folder.
     */
    private static final Path CONFIG = Paths.get("plugins/CodeSystem/config.yml");
    private CraftServer server;
    private CraftPlayer player;

    private void start() throws Exception
    {
        // Each start sets a new plug-in manager and scheduler and enables the plug-in again, so
        // listeners registered before are dropped.
        server = new CraftServer("Steve");
        player = server.player;
    }

    @BeforeEach
    void startWithEmptyTable() throws Exception
    {
        Files.createDirectories(CONFIG.getParent());
        // Gives only host, user and passwort; the first test expects the plug-in to add port and
        // prefix to the file.
        Files.write(CONFIG, "mysql: {host: 127.0.0.1, user: codesystem, passwort: codesystem}\n".getBytes());
        start();
        // Every test begins with no codes in the table.
        Main.mysql.update("DELETE FROM CodeManager");
        Code.download();
    }

    /**
     * Describes a slot as type, display name and lore, for example "ANVIL §eCode eingeben null"
     * for an item without lore; an empty slot throws NullPointerException.
     */
    private static String item(Inventory inventory, int slot)
    {
        ItemStack item = inventory.getItem(slot);
        return item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore();
    }

    /**
     * Opens the /code menu and clicks the anvil item at slot 11. It then types the id into the
     * anvil and clicks the output slot 2, and returns whatever inventory is open after that.
     */
    private Inventory lookUp(String id)
    {
        server.line("/code");
        server.line("click 11");
        server.line("rename " + id);
        server.line("click 2");
        return player.getOpenInventory();
    }

    @Test
    void startWritesDefaultsKeepsSettingsAndLoadsCodes() throws Exception
    {
        String config = new String(Files.readAllBytes(CONFIG), "UTF-8");
        assertTrue(config.contains("host: 127.0.0.1") && config.contains("port: 3306") && config.contains("prefix: '&r[&bCodeSystem&r] &7'"), config);
        // The ampersand colour codes of the prefix come back as section-sign codes.
        assertEquals("§r[§bCodeSystem§r] §7", Main.prefix);
        Code.create("Gold Rank", "ABCDE", "Gold");
        // Starting again shows that codes created earlier are there once the plug-in is enabled.
        start();
        assertEquals("Gold Rank", Code.getCodeFromId("ABCDE").getName());
    }

    @Test
    void createCodeStoresOneCode()
    {
        // CraftPlayer grants every permission only while op is set.
        server.line("op");
        server.line("/createcode Gold Gold_Rank");
        List<Code> codes = Code.download();
        assertEquals(1, codes.size());
        String id = codes.get(0).getId();
        // The underscore in Gold_Rank comes back as a space, and a generated id has 5 characters.
        assertEquals(Arrays.asList(5, "Gold Rank", "Gold"), Arrays.asList(id.length(), codes.get(0).getName(), codes.get(0).getType()));
        assertTrue(player.shown.contains("message: §r[§bCodeSystem§r] §7§b§l Gold Rank §aerstellt! (ID: " + id + ")"), player.shown.toString());
    }

    @Test
    void createCodeWithCountSendsEachAsChat()
    {
        server.line("op");
        server.line("/createcode Gold Gold_Rank 3");
        assertEquals(3, Code.getCodes().size());
        for (Code code : Code.download())
        {
            // Each of the three codes is sent as a chat packet whose click suggests its id.
            assertTrue(player.shown.contains("chat: {\"text\":\"Gold Rank\",\"color\":\"blue\",\"bold\":\"true\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"" + code.getId() + "\"}}"));
        }
    }

    @Test
    void createCodeRefusesWithoutPermissionOrWithWrongArguments()
    {
        // The first call runs without op. After op, a missing name, a non-numeric count and a
        // count of 0 are each refused, and no code may be stored.
        server.line("/createcode Gold Gold_Rank");
        server.line("op");
        server.line("/createcode Gold");
        server.line("/createcode Gold Gold_Rank x");
        server.line("/createcode Gold Gold_Rank 0");
        assertEquals(0, Code.download().size());
        // The refusals are the prefix followed by a space and the red colour code.
        String prefix = "message: " + Main.prefix + " §c";
        assertTrue(player.shown.containsAll(Arrays.asList(prefix + "Schreibe /createcode [CodeType] [Name] <Anzahl>", prefix + "Schreibe eine Zahl!", prefix + "Schreibe eine größere Zahl!")), player.shown.toString());
    }

    @Test
    void codeOpensMenuWhoseClicksAreCancelled()
    {
        server.line("/code");
        Inventory menu = player.getOpenInventory();
        assertEquals(Arrays.asList("§6Code einlösen", 36, "STAINED_GLASS_PANE", "ANVIL §eCode eingeben null", "BARRIER §cKeine ID null"),
                Arrays.asList(menu.getName(), menu.getSize(), menu.getItem(0).getType().name(), item(menu, 11), item(menu, 15)));
        // Fires the click directly, as the line "click 0" would, to check that the plug-in cancels
        // it.
        InventoryClickEvent click = new InventoryClickEvent(player, menu, 0);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
    }

    @Test
    void anvilLooksUpTheCode()
    {
        Code.create("Gold Rank", "ABCDE", "Gold");
        Code.download();
        server.line("/code");
        server.line("click 11");
        // The anvil opens with paper named ID... in its left input slot.
        assertEquals("PAPER ID... null", item(player.getOpenInventory(), 0));
        Inventory menu = lookUp("ABCDE");
        // The anvil closes on the output click before the result menu opens.
        assertTrue(player.shown.contains("close"));
        assertEquals(Arrays.asList("SIGN §aGold Rank [§7ID: §bABCDE, §7CodeType: §bGold]", "EMERALD_BLOCK §aEinlösen null", "REDSTONE_BLOCK §cAbbrechen null"),
                Arrays.asList(item(menu, 15), item(menu, 27), item(menu, 35)));
        // An id that was never created gives the same barrier as the fresh menu.
        assertEquals("BARRIER §cKeine ID null", item(lookUp("FGHIJ"), 15));
        // With the row deleted from the table but the codes not downloaded again, the lookup gives
        // a different barrier text.
        Main.mysql.update("DELETE FROM CodeManager");
        assertEquals("BARRIER §cKeine/falsche ID null", item(lookUp("ABCDE"), 15));
    }

    @Test
    void redeemDeletesTheCodeAndFiresTheEventOnce()
    {
        // Records "player type" for each event fired.
        List<String> redeemed = new ArrayList<String>();
        Bukkit.getPluginManager().registerEvents(new Listener()
        {
            @EventHandler
            void onRedeem(CodeEinluf6sungsEvent e)
            {
                redeemed.add(e.getPlayer().getName() + " " + e.getType());
            }
        }, Main.plugin);
        Code.create("Gold Rank", "ABCDE", "Gold");
        Code.download();
        lookUp("ABCDE");
        server.line("click 27");
        // Redeeming closes the menu, removes the code from the table and from getCodes, and fires
        // the event once.
        assertNull(player.getOpenInventory());
        assertEquals(Arrays.asList(false, 0, Arrays.asList("Steve Gold")), Arrays.asList(Code.idExists("ABCDE"), Code.getCodes().size(), redeemed));
        // Looking up and redeeming the same id again must not fire the event a second time.
        lookUp("ABCDE");
        server.line("click 27");
        assertEquals(1, redeemed.size());
    }

    @Test
    void cancelOpensAFreshMenu()
    {
        Code.create("Gold Rank", "ABCDE", "Gold");
        Code.download();
        lookUp("ABCDE");
        server.line("click 35");
        // Cancelling leads back to a menu without an id.
        assertEquals("BARRIER §cKeine ID null", item(player.getOpenInventory(), 15));
    }

    @Test
    void codeApiForOtherPlugins()
    {
        // A quote and a backslash in name and type must be stored and read back unchanged.
        Code.create("O'Neil\\x", "ABCDE", "Ty'pe\\");
        // Creating an id that exists already returns null.
        assertNull(Code.create("Silber", "ABCDE", "Rang"));
        Code.download();
        // The constructor takes name, type and id, in a different order from create's name, id and
        // type; upload then writes the changed list to the table.
        Code.getCodes().add(new Code("Silber", "Rang", "FGHIJ"));
        Code.upload();
        assertTrue(Code.idExists("FGHIJ"));
        Code.delete("FGHIJ");
        // Deleting FGHIJ leaves only the first code in the table.
        assertEquals(1, Code.download().size());
        assertEquals(Arrays.asList("O'Neil\\x", "Ty'pe\\"), Arrays.asList(Code.getCodeFromId("ABCDE").getName(), Code.getCodeFromId("ABCDE").getType()));
    }
}
