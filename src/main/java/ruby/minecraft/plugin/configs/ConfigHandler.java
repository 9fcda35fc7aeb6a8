package ruby.minecraft.plugin.configs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

import ruby.minecraft.plugin.Ruby;
import ruby.minecraft.plugin.RubyPlugin;

/**
 * Every value lives in Ruby's config.yml under a section named after the owning plugin. For
 * example, Ruby's "Configuration/Language" becomes "Ruby.Configuration.Language".
 */
public class ConfigHandler
{
    /**
     * Utility for Config.yml file.
     */
    
    // The plugin instance.
    public static Ruby ruby;
    
    /**
     * Just to create the handler with a supported instance.
     */
    public ConfigHandler(Ruby instance)
    {
        ruby = instance;
        setup();
    }
    
    /**
     * Set any required config defaults.
     */
    public void setup()
    {
        // dset writes the creation date only once, but the start date is overwritten on every
        // start. Each call saves config.yml.
        dset(ruby, "Creation Date", System.currentTimeMillis());
        set(ruby, "Last Start Date", System.currentTimeMillis());
        dset(ruby, "Last Modification Date", System.currentTimeMillis());
    }
    
    public String fixNodes(String node)
    {
        // Callers use "/" as the separator, and it becomes Bukkit's "." path separator. "/" has no
        // special meaning in the regex.
        return node.replaceAll("/", ".");
    }
    
    /**
     * Saves the changes to the config.
     */
    public void save()
    {
        ruby.saveConfig();
    }
    
    /**
     * Verifies if a node is set within the config.
     * 
     * @param plugin
     * @param node
     */
    public boolean isSet(RubyPlugin plugin, String node)
    {
        return ruby.getConfig().isSet(fixNodes(plugin.getName() + "/" + node));
    }
    
    /**
     * Gets a list from a node within the config.
     */
    public List<?> getList(RubyPlugin plugin, String node)
    {
        return ruby.getConfig().getList(fixNodes(plugin.getName() + "/" + node));
    }
    
    /**
     * Sets a new value to a node.
     * 
     * @param node
     * @param obj
     */
    public void set(String node, Object obj)
    {
        // The node is taken as a full path with no plugin prefix. Unlike the plugin overload, this
        // also stamps Ruby's modification date.
        ruby.getConfig().set(fixNodes(node), obj);
        
        // Does Modification tracking if it was set externally, for developer use.
        ruby.getConfig().set(fixNodes("Ruby/Last Modification Date"), System.currentTimeMillis());
        
        // Finishes by saving.
        save();
    }
    
    /**
     * Same of the above, for external use by Ruby authorised plugins.
     */
    public void set(RubyPlugin plugin, String node, Object obj)
    {
        // Every call writes config.yml to disk.
        ruby.getConfig().set(fixNodes(plugin.getName() + "/" + node), obj);
        save();
    }
    
    /**
     * Uses !isSet and sets the value if there isn't one.
     * 
     * @param plugin
     * @param node
     * @param obj
     */
    public void dset(RubyPlugin plugin, String node, Object obj)
    {
        if(!isSet(plugin, node))
            set(plugin, node, obj);
    }
    
    /**
     * Gets the data as a string.
     * 
     * @param plugin
     * @param node
     */
    public String getString(RubyPlugin plugin, String node)
    {
        return String.valueOf(get(plugin, node));
    }
    
    /**
     * For external use by Ruby authorised plugins.
     */
    public Object get(RubyPlugin plugin, String node)
    {
        // An unset node returns Boolean false rather than null, so getString gives "false" for it.
        if(!isSet(plugin, node))
            return false;
        
        return ruby.getConfig().get(fixNodes(plugin.getName() + "/" + node));
    }
    
    /**
     * This will return a ConfigurationSection object for it to be used.
     * 
     * @param plugin
     * @param node
     */
    public ConfigurationSection getSection(RubyPlugin plugin, String node)
    {
        return ruby.getConfig().getConfigurationSection(fixNodes(plugin.getName() + "/" + node));
    }
    
    /**
     * Adds a item to the set List. (List from config set format)
     */
    @SuppressWarnings("unchecked")
    public void listAdd(RubyPlugin plugin, String node, Object obj)
    {
        List<Object> list = (List<Object>) getList(plugin, node);
        if(list == null)
            list = new ArrayList<Object>();
        list.add(obj);
        set(plugin.getName() + "/" + node, list);
    }
}
