/*
 * Stand-in for Bukkit's JavaPlugin: a plugin's description, data folder, config.yml, logger and the
 * commands of its plugin.yml, which answer once it is enabled.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * getLogger gives a plain Logger named after the plugin, unlike Bukkit's PluginLogger, which puts
 * the plugin's name in front of each message.
 */
public abstract class JavaPlugin
{
    private Server server;
    private JavaPluginLoader loader;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private boolean enabled;
    private final Map<String, Command> commands = new HashMap<String, Command>();

    final void init(Server server, JavaPluginLoader loader, PluginDescriptionFile description, File dataFolder)
    {
        this.server = server;
        this.loader = loader;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    /**
     * Marks the plugin enabled or disabled first, then calls onEnable or onDisable.
     */
    final void setEnabled(boolean enabled)
    {
        if(this.enabled == enabled)
            return;
        getLogger().info((enabled ? "Enabling " : "Disabling ") + getName() + " v" + description.getVersion());
        this.enabled = enabled;
        if(enabled)
            onEnable();
        else
            onDisable();
    }

    public void onLoad()
    {
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getName()
    {
        return description.getName();
    }

    public PluginDescriptionFile getDescription()
    {
        return description;
    }

    public Server getServer()
    {
        return server;
    }

    public JavaPluginLoader getPluginLoader()
    {
        return loader;
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    public Logger getLogger()
    {
        return Logger.getLogger(getName());
    }

    public Command getCommand(String name)
    {
        if(!enabled || !description.getCommands().containsKey(name))
            return null;
        return commands.computeIfAbsent(name, key -> new Command());
    }

    public FileConfiguration getConfig()
    {
        if(config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig()
    {
        // Reads only config.yml in the data folder, while Bukkit also takes defaults from the
        // config.yml inside the plugin's jar.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(new File(dataFolder, "config.yml"));
        }
        catch(IOException e)
        {
            getLogger().severe("Could not save config.yml: " + e);
        }
    }
}
