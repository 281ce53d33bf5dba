// Stand-in for the server's API (Bukkit 1.8.8): reads a YAML file such as config.yml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
    private YamlConfiguration(Map<String, Object> values)
    {
        super(values);
    }

    // As on the server, a file that cannot be read is reported and gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file)
    {
        Map<String, Object> values = null;
        try (Reader reader = Files.newBufferedReader(file.toPath()))
        {
            values = new Yaml().load(reader);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return new YamlConfiguration(values == null ? new LinkedHashMap<String, Object>() : values);
    }
}
