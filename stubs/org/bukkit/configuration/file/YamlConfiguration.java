/*
 * Stand-in for Bukkit's YamlConfiguration: reads a YAML file through SnakeYAML; a missing or empty file
 * loads as an empty configuration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        try
        {
            if(file.isFile())
            {
                Object root = new Yaml().load(Files.readString(file.toPath()));
                if(root instanceof Map)
                    config.setAll((Map<?, ?>) root);
            }
        }
        catch(IOException e)
        {
            Logger.getLogger("Server").severe("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
