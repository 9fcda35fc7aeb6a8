/*
 * Stand-in for Bukkit's JavaPluginLoader: makes a plugin from its main class, and enables and disables it.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPluginLoader
{
    private final Server server;

    public JavaPluginLoader(Server server)
    {
        this.server = server;
    }

    /**
     * Makes the plugin, with its data folder under the plugins folder, and calls its onLoad.
     */
    public JavaPlugin loadPlugin(PluginDescriptionFile description) throws ReflectiveOperationException
    {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, this, description, new File(server.getPluginsFolder(), description.getName()));
        plugin.getLogger().info("Loading " + description.getName() + " v" + description.getVersion());
        plugin.onLoad();
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin)
    {
        plugin.setEnabled(true);
    }

    public void disablePlugin(JavaPlugin plugin)
    {
        plugin.setEnabled(false);
    }
}
