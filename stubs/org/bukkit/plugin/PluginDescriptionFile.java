/*
 * Stand-in for Bukkit's PluginDescriptionFile: a plugin's name, version, main class and commands, as
 * plugin.yml gives them.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Nothing is checked here, unlike Bukkit, which throws InvalidDescriptionException; a missing
 * name, version or main gives the string "null".
 */
public class PluginDescriptionFile
{
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream)
    {
        yaml = new Yaml().load(stream);
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass)
    {
        yaml = Map.of("name", pluginName, "version", pluginVersion, "main", mainClass);
    }

    public String getName()
    {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion()
    {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain()
    {
        return String.valueOf(yaml.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands()
    {
        return (Map<String, Object>) yaml.getOrDefault("commands", Map.of());
    }
}
