package ruby.minecraft.plugin.apis;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.bukkit.entity.Player;

import ruby.minecraft.plugin.Ruby;
import ruby.minecraft.plugin.RubyPlugin;
import ruby.minecraft.plugin.Tools;

/**
 * Keeps the list of hooked RubyPlugins and adds jars from the libraries folder to the system class
 * loader.
 */
public class RubyAPI
{
    private static ArrayList<RubyPlugin> hooked = new ArrayList<RubyPlugin>();
    
    /**
     * Loads all libraries from the libraries path.
     */
    public static void load()
    {
        // First we will want to load all libraries.
    	loadLibraries();
    }
    
    /**
     * Kicks all players, then unloads all hooks and libraries.
     */
    public static void unload()
    {
        // Every online player is kicked before any hooked plugin is disabled.
        for(Player player : getRuby().getServer().getOnlinePlayers())
        {
            player.kickPlayer(Tools.colour("&c&lCrucial plugin was disabled. \n&7kicking all players to preserve data."));
        }
        
        // First will want to unload all plugin hooks.
        unloadHooks();
        
        // Then we will want to unload all libraries.
        unloadLibraries();
    }
    
    public static String getLibrariesPath()
    {
        // For example "<data folder>/libraries".
        return getRuby().getDataFolder().getPath() + File.separatorChar + "libraries";
    }
    
    /**
     * Checks the spigotmc website for updates for the specified plugin.
     */
    public static void updateCheck(RubyPlugin plugin)
    {
        // Zero is the default in RubyPlugin, so a plugin that never sets spigot_identifier makes
        // no request.
        if(plugin.spigot_identifier == 0)
        {
        	Tools.warn(plugin.getName() + " v" + plugin.getVersion() + " isn't registered with SpigotMC, unable to check for updates.");
            return;
        }
        
        String response = Tools.request("https://api.spigotmc.org/legacy/update.php?resource=" + plugin.spigot_identifier, Tools.RequestType.GET, null);
        
        // Only the part before any '-' suffix is compared with the installed version.
        String[] responseVersion = response.split("-");
        
        // The check ignores case. Any other value, including one older than the installed version,
        // takes the "not latest" path.
        if(responseVersion[0].equalsIgnoreCase(plugin.getVersion()))
        {
        	Tools.warn(plugin.getName() + " v" + plugin.getVersion() + " is the latest version, there are no updates available.");
            return;
        }
        
        Tools.warn(plugin.getName() + " v" + plugin.getVersion() + " is not the latest version, there are updates available or you are running a beta branch.");
        // The full response, including any '-' suffix, is shown here.
        Tools.warn("It's highly suggested that you update to version " + response + ", updates may contain important patches.");
        Tools.warn("Download the update via https://www.spigotmc.org/resources/" + plugin.spigot_identifier + "/");
    }
    
    /**
     * Loads all libraries at the libraries path.
     */
    private static void loadLibraries()
    {
        // This will create the libraries folder.
        File folder = new File(getLibrariesPath());
        if(!folder.exists())
        {
            // The result of mkdirs is not checked. The isDirectory test below catches a failed
            // create or a plain file at this path.
            folder.mkdirs();
        }
        
        // We will now verify that it's actually a directory.
        if(!folder.isDirectory())
        {
            throw new RuntimeException("RubyAPI libraries path is not properly defined. " + folder.getAbsolutePath());
        }
        
        // We will loop through all the libraries.
        for(File file : folder.listFiles())
        {
            loadJar(file);
        }
    }
    
    /**
     * Handles all the error checking and and loading the jar into the class path and whatnot.
     * 
     * @param jar
     */
    public static void loadJar(File jar)
    {
        if(jar.isDirectory())
        {
            getRuby().getLogger().warning(jar.getName() + " is a directory and shouldn't be in the lib path.");
            return;
        }
        
        // We will now attempt to inject the JAR.
        try
        {
            // A jar that fails is logged, and loading goes on with the next file.
            addJAR(jar);
        }
        catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException | SecurityException | IllegalArgumentException | MalformedURLException e)
        {
        	Tools.severe(jar.getName() + " had problems injecting into the classpath. \n" + e.toString());
            return;
        }
    }
    
    /**
     * To be called when a plugin is hooked to RubyAPI.
     * 
     * @param plugin
     */
    public static void hook(RubyPlugin plugin)
    {
        // Bukkit marks a plugin enabled before calling its onEnable, so this passes when it is
        // reached from RubyPlugin.onEnable.
        if(plugin.isEnabled())
        {
            // Duplicates are not filtered, and each unhook call removes only one occurrence.
            hooked.add(plugin);
        	Tools.info("Successfully hooked " + plugin.getName() + " (v" + plugin.getDescription().getVersion() + ")");
        } else
        {
        	Tools.warn("Failed to hook with " + plugin.getName() + ".");
            return;
        }
    }
    
    /**
     * To be called when a plugin unloads.
     * 
     * @param plugin
     */
    public static void unhook(RubyPlugin plugin)
    {
        // A plugin that was never hooked leaves the list unchanged but is still logged.
        hooked.remove(plugin);
        Tools.info("Unloaded " + plugin.getName() + " version " + plugin.getDescription().getVersion());
    }
    
    /**
     * Called when Ruby unloads; currently only logs.
     */
    public static void unloadLibraries()
    {
    	Tools.info("Unloaded all loaded libraries.");
    }
    
    /**
     * To unload all hooked plugins.
     */
    public static void unloadHooks()
    {
        // Iterates over a copy, since disabling a plugin unhooks it from the list.
        for(RubyPlugin plugin : new ArrayList<RubyPlugin>(hooked))
        {
            // We must not disable ourself.
            if(plugin != Ruby.instance)
            {
                // This runs that plugin's onDisable, which calls unhook and logs its own
                // "Unloaded" line.
                plugin.disableSelf();
            }
            
            Tools.info("Unloaded " + plugin.getName() + " version " + plugin.getDescription().getVersion());
        }
        
        // This also drops Ruby's own entry, which the loop skipped.
        hooked.clear();
        Tools.info("Unloaded all hooked plugins.");
    }
    
    /**
     * This will take input of any jar file on the server and inject it into the system class loader.
     * 
     * @param jar
     * @throws NoSuchMethodException
     * @throws SecurityException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     * @throws MalformedURLException
     */
    public static void addJAR(File jar) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, MalformedURLException
    {
    	Tools.warn("Injecting " + jar.getName() + " into the classpath. This is potentially dangerous.");
        
        // Reflectively calls appendToClassPathForInstrumentation, which the system class loader declares
        // to add a jar to its class path.
        ClassLoader cl = ClassLoader.getSystemClassLoader();
        // getDeclaredMethod looks only at the loader's own class. If that class does not declare
        // the method, NoSuchMethodException reaches loadJar and is logged.
        Method method = cl.getClass().getDeclaredMethod("appendToClassPathForInstrumentation", String.class);
        method.setAccessible(true);
        // The path is passed as the File holds it, so it may be relative.
        method.invoke(cl, jar.getPath());
        
        Tools.warn(jar.getName() + " was injected into the classpath.");
    }
    
    public static Ruby getRuby()
    {
        // This is null until Ruby.load() has run.
        return Ruby.instance;
    }
}
