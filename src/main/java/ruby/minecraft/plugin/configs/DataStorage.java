package ruby.minecraft.plugin.configs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ruby.minecraft.plugin.Ruby;
import ruby.minecraft.plugin.Tools;

/**
 * Per-key YAML files under "<data folder>/storage", with their File objects cached in dataMap.
 */
public class DataStorage
{
	private static HashMap<String, File> dataMap = new HashMap<String, File>();
	
	public static void init()
	{
		File path = new File(getStoragePath());
		
		if(!path.exists())
		{
			path.mkdirs();
		}
	}
	
	public static String getStoragePath()
	{
		return Ruby.instance.getDataFolder().getPath() + File.separatorChar + "storage";
	}
	
	/**
	 * Gets the data file stored under the given key.
	 * 
	 * @param key
	 * @return FileConfiguration
	 */
	public static FileConfiguration getDataFile(String key)
	{
		// This will load the configuration from the storage file.
		return YamlConfiguration.loadConfiguration(DataStorage.getFile(key));
	}
	
	/**
	 * This counter is shared by all keys and reset only when a file is found.
	 */
	private static int limiter = 0;
	public static File getFile(String key)
	{
		if(!dataMap.containsKey(key))
		{
			// The file name is the lowercased key with no extension. Keys differing only in case
			// share a file but have separate cache entries.
			File file = new File(getStoragePath() + File.separatorChar + key.toLowerCase());
			DataStorage.createFile(file);
			dataMap.put(key, file);
		}
		
		File file = dataMap.get(key);
		// The cached file was deleted, so the entry is dropped and the lookup retried, which
		// creates the file again.
		if(!file.exists())
		{
			// This will do the logical recursion protection.
			dataMap.remove(key);
			// After five retries in a row the server is stopped and null is returned to the
			// caller.
			if(limiter >= 5)
			{
				Tools.severe("Fatal recursion occured, preventing by stopping plugin.");
				Ruby.instance.getServer().dispatchCommand(Ruby.instance.getServer().getConsoleSender(), "stop");
				return null;
			}
			
			// This just provides a counter for this exact fatal recursion protection.
			limiter++;
			return getFile(key);
		}
		
		limiter = 0;
		return file;
	}
	
	/**
	 * Gets the data file at the given location, creating it if needed.
	 * 
	 * @param file
	 * @return FileConfiguration
	 */
	public static FileConfiguration getDataFile(File file)
	{
		DataStorage.createFile(file);
		
		// This will load the configuration from the file.
		return YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * This will create the mentioned file accordingly.
	 * 
	 * @param file Where it's located.
	 */
	public static void createFile(File file)
	{
		try
		{
			// An IOException is only logged, so callers may still get a path with no file behind
			// it.
			if(!file.exists())
				file.createNewFile();
		}catch(IOException e){ Tools.severe("Unable to create file. (" + file.getAbsolutePath() + ")"); }
	}
	
	/**
	 * This will save the config accordingly and pass be true in a result that things are all good.
	 * 
	 * @param config FileConfiguration object.
	 * @param file Where it's located.
	 * @return boolean successful?
	 */
	public static boolean saveDataFile(FileConfiguration config, File file)
	{
		try
		{
			config.save(file);
			return true;
		}catch(IOException e){ Tools.severe("Unable to save file. (" + file.getAbsolutePath() + ")"); }
		// This is reached only after a logged IOException.
		return false;
	}

}
