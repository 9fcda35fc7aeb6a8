/*
 * Base for plugins tied to RubyAPI: it turns Bukkit's onLoad, onEnable and onDisable into the
 * abstract load, enable and disable, then hooks the plugin and runs the update check on enable,
 * and unhooks it on disable.
 */
package ruby.minecraft.plugin;

import org.bukkit.plugin.java.JavaPlugin;

import ruby.minecraft.plugin.apis.RubyAPI;

public abstract class RubyPlugin extends JavaPlugin
{
    public Ruby ruby;
    public int spigot_identifier = 0;
    
    @Override
    public void onLoad()
    {
        ruby = Ruby.instance;
        load();
        super.onLoad();
    }

    @Override
    public void onEnable()
    {
        enable();
        super.onEnable();
        // Hooking runs after enable(), and hook() only registers a plugin whose isEnabled() is
        // true.
        RubyAPI.hook(this);
        RubyAPI.updateCheck(this);
    }

    @Override
    public void onDisable()
    {
        disable();
        super.onDisable();
        RubyAPI.unhook(this);
    }

    /**
     * Gets the version of this Plugin. (Version tag in plugin.yml)
     * 
     * @return String
     */
    public String getVersion()
    {
        return this.getDescription().getVersion();
    }
    
    /**
     * Disables this plugin through the plugin loader.
     */
    public void disableSelf()
    {
        ruby.getPluginLoader().disablePlugin(this);
    }
    
    public abstract void load();
    
    public abstract void enable();
    
    public abstract void disable();
}
