/*
 * Holds one JDBC connection, opened in the constructor from a jdbc:mysql URL built from host, port
 * and database plus the credentials, and runs SQL text on it. Statements that change rows go
 * through update and those that read rows go through query. Both methods print a failure instead
 * of throwing it.
 */
package me.BrideRio.CodeSystem.Utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL
{
    private Connection connection;

    public MySQL(String host, String database, String user, String password, int port)
    {
        try
        {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        } catch (SQLException e)
        {
            // Without a connection the plug-in cannot work, so enabling stops here.
            throw new IllegalStateException(e);
        }
    }

    public void update(String sql)
    {
        try (Statement statement = connection.createStatement())
        {
            statement.executeUpdate(sql);
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query fails.
     */
    public ResultSet query(String sql)
    {
        try
        {
            // The statement is left open because closing it would also close the ResultSet it
            // returned.
            return connection.createStatement().executeQuery(sql);
        } catch (SQLException e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
