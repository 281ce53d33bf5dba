// Stand-in for the server's API (Bukkit 1.8.8): a configuration whose dotted paths such as
// mysql.host stand for nested keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration
{
    private final Map<String, Object> values;
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private boolean copyDefaults;

    protected FileConfiguration(Map<String, Object> values)
    {
        this.values = values;
    }

    // On the server this returns an options object; here the one option lives on the configuration.
    public FileConfiguration options()
    {
        return this;
    }

    public void copyDefaults(boolean value)
    {
        copyDefaults = value;
    }

    public void addDefault(String path, Object value)
    {
        defaults.put(path, value);
    }

    private Object get(String path)
    {
        Object value = values;
        for (String key : path.split("\\."))
        {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path)
    {
        Object value = get(path);
        // A value that is present but not a number gives 0 here; Bukkit gives the default's number
        // instead.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    private void setIfAbsent(String path, Object value)
    {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++)
        {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
        }
        section.putIfAbsent(keys[keys.length - 1], value);
    }

    // With copyDefaults, the keys that are missing are written with their defaults.
    public void save(File file) throws IOException
    {
        if (copyDefaults)
        {
            defaults.forEach(this::setIfAbsent);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Bukkit's save creates missing parent folders first; here a missing folder makes this
        // throw.
        try (Writer writer = Files.newBufferedWriter(file.toPath()))
        {
            new Yaml(options).dump(values, writer);
        }
    }
}
