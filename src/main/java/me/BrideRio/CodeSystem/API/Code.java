/*
 * Models a redeemable code (name, type, ID) and keeps a static in-memory cache of all codes
 * mirrored from the MySQL table CodeManager, reached through Main.mysql. download replaces the
 * cache with the table's rows, and upload inserts any cached codes whose ID the table lacks.
 * create and delete change the table directly without touching the cache, so callers run download
 * afterwards. Lookups such as getCodeFromId read only the cache, while idExists queries the table.
 * Every query is built by string concatenation, with values passed through escape.
 */
package me.BrideRio.CodeSystem.API;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Random;

import me.BrideRio.CodeSystem.Main.Main;
import me.BrideRio.CodeSystem.Utils.RandomString;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Code
{
    private String name;
    private String type;
    private String id;

    public Code(String name, String type, String id)
    {
        setName(name);
        setType(type);
        setId(id);
    }

    public void redeem(Player p)
    {
        // Fires the event synchronously with only the player and this code's type; the name and ID
        // are not passed.
        Bukkit.getPluginManager().callEvent(new CodeEinluf6sungsEvent(p, type));
    }

    public boolean CodeCorrect(String id)
    {
        if (this.getId().equals(id))
        {
            return true;
        }
        return false;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    private static ArrayList<Code> codes = new ArrayList<Code>();

    public static ArrayList<Code> getCodes()
    {
        return codes;
    }

    public static Code getRandomCode()
    {
        // Throws IllegalArgumentException when the cache is empty, since nextInt(0) is rejected.
        return codes.get(new Random().nextInt(codes.size()));
    }

    public static Code getCodeFromId(String id)
    {
        // Scans only the cache and returns the first match or null, so results can be stale until
        // download runs.
        for (Code code : codes)
        {
            if (code.getId().equals(id))
            {
                return code;
            }
        }
        return null;
    }

    /**
     * Rows with a null ID are skipped. On an SQLException, the cache is kept and the rows read so
     * far are returned.
     */
    public static ArrayList<Code> download()
    {
        ArrayList<Code> list = new ArrayList<Code>();
        try
        {
            ResultSet rs = Main.mysql.query("SELECT * FROM CodeManager;");
            while (rs.next())
            {
                if (rs.getString("ID") != null)
                {
                    list.add(new Code(rs.getString("Name"), rs.getString("CodeType"), rs.getString("ID")));
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return list;
        }
        // The cache is swapped only after every row was read, and to a new list, so a list
        // returned earlier by getCodes keeps its old contents.
        codes = new ArrayList<Code>();
        list.forEach(code -> codes.add(code));
        return list;
    }

    public static void upload()
    {
        for (Code code : codes)
        {
            if (!idExists(code.getId()))
            {
                create(code.getName(), code.getId(), code.getType());
            }
        }
    }

    // Escapes a value for use inside a single-quoted SQL string literal
    private static String escape(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Backslashes are doubled before quotes, so it's becomes it''s; a null value stays null
        // and concatenates as the text null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    public static boolean idExists(String id)
    {
        // Any matching row means true; an SQLException yields false, the same as a missing ID.
        ResultSet rs = Main.mysql.query("SELECT * FROM CodeManager WHERE ID='" + escape(id) + "'");
        try
        {
            if (rs.next())
            {
                return true;
            }
            return false;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    public static void delete(String id)
    {
        if (idExists(id))
        {
            Main.mysql.update("DELETE FROM CodeManager WHERE ID='" + escape(id) + "';");
        }
    }

    public static Code create(String name, String type)
    {
        // On an ID collision this returns null without retrying, and the new code is not added to
        // the cache.
        String id = new RandomString(5).nextString();
        if (!idExists(id))
        {
            Code code = new Code(name, type, id);
            Main.mysql.update("INSERT INTO CodeManager (ID, Name, CodeType) VALUES ('" + escape(id) + "','" + escape(name) + "','" + escape(type) + "');");
            return code;
        }
        return null;
    }


    /**
     * Takes name, id, type in that order, unlike the constructor's name, type, id.
     */
    public static Code create(String name, String id, String type)
    {
        if (!idExists(id))
        {
            Code code = new Code(name, type, id);
            Main.mysql.update("INSERT INTO CodeManager (ID, Name, CodeType) VALUES ('" + escape(id) + "','" + escape(name) + "','" + escape(type) + "');");
            return code;
        }
        return null;
    }
}
