package ruby.minecraft.plugin.configs;

import java.io.File;
import java.io.IOException;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ruby.minecraft.plugin.Ruby;
import ruby.minecraft.plugin.Tools;

/**
 * Messages are looked up by their source text. storage/language_keys maps that text to a random
 * key, and each language file maps the key to its translation.
 */
public class Messages
{
	private static Locale locale;
	private static FileConfiguration keyMap;
	
	public static void init()
	{
		// The default stores the lowercased display name, such as "english", not an ISO code.
		Ruby.config.dset(Ruby.instance, "Configuration/Language", Locale.ENGLISH.getDisplayLanguage().toLowerCase());
		File path = new File(getLanguagesPath());
		if(!path.exists())
			path.mkdirs();
		
		// One empty file is created per ISO language. Codes that share a display name share a
		// file.
		for(String language : Locale.getISOLanguages())
		{
			// This will create a locale object for the language.
			Locale locale = new Locale(language);
			File file = new File(getLanguagesPath() + File.separatorChar + locale.getDisplayLanguage().toLowerCase() + ".yml");
			
			// Creates the file if it doesn't exist.
			if(!file.exists())
			{
				try
				{
					file.createNewFile();
					Tools.info("Created language file. (" + locale.getDisplayLanguage() + ")");
				}catch(IOException e){ Tools.severe("Unable to create language file. (" + locale.getDisplayLanguage() + ")"); }
			}
		}
		
		// This needs the storage folder, so DataStorage.init() must already have run.
		keyMap = DataStorage.getDataFile("language_keys");
	}
	
	public static String getLanguagesPath()
	{
		return Ruby.instance.getDataFolder().getPath() + File.separatorChar + "languages";
	}
	
	public static String getLanguage()
	{
		try
		{
			// getString returns "false" for an unset node, not null, so the catch only covers
			// config or instance being missing.
			String language = Ruby.config.getString(Ruby.instance, "Configuration/Language").toLowerCase();
			// "english" is not an ISO code. Locale keeps it as the language, and
			// getDisplayLanguage() returns it unchanged, so get() still resolves english.yml.
			locale = new Locale(language);
			return language;
		}catch(NullPointerException e) { return Locale.ENGLISH.getDisplayLanguage(); }
	}
	
	public static Locale getLanguageLocale()
	{
		getLanguage();
		return locale;
	}
	
	/**
	 * This will take a message and convert it into a Base64 encoded string and then check if it's already stored
	 * within the language key config and if it isn't then create a new key and store it in the config.
	 * 
	 * @param identifier
	 */
	private static String obtainKey(String identifier)
	{
		// Messages differing only in dots share a key. The Base64 text never contains '.', so it
		// stays a single YAML key.
		identifier = identifier.replace(".", "");
		// This will encode the message into a base64 string which is indexed within each group of the language file.
		identifier = new String(Base64.getEncoder().encode(identifier.getBytes()));
		
		if(keyMap.isSet(identifier))
		{
			return keyMap.getString(identifier);
		}
		
		// Dropping the first 9 characters of the 36-character UUID leaves 27, in the pattern
		// xxxx-xxxx-xxxx-xxxxxxxxxxxx.
		String key = UUID.randomUUID().toString().substring(9);
		keyMap.set(identifier, key);
		// The file is saved at once, so keys stay the same across restarts.
		DataStorage.saveDataFile(keyMap, DataStorage.getFile("language_keys"));
		return key;
	}
	
	public static String get(String message)
	{
		return get(message, getLanguageLocale());
	}
	
	public static String get(String message, Locale locale)
	{
		// This will find the associated message key identifier.
		String key = obtainKey(message);
		
		// Lets now load the actual language configuration from the requested language.
		File file = new File(getLanguagesPath() + File.separatorChar + locale.getDisplayLanguage().toLowerCase() + ".yml");
		// The file is loaded from disk on every call, so edits apply without a reload.
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// Checks the validity of the config and saves it if there isn't a current requested message.
		if(!config.isSet(key))
		{
			// Uses the set method to apply the message into the language.
			set(message, locale);
		}
		
		// Obtains the specified message content.
		String response = config.getString(key);
		
		if(response == null)
		{
			// On first use the message is written to the files after this config was loaded, so
			// the source text itself is returned.
			response = message;
		}
		
		// This finally sends the colour adapted message.
		return Tools.colour(response);
	}
	
	public static void setAll(String message)
	{
		for(String language : Locale.getISOLanguages())
		{
			// This will create a locale object for the language.
			Locale locale = new Locale(language);
			File file = new File(getLanguagesPath() + File.separatorChar + locale.getDisplayLanguage().toLowerCase() + ".yml");
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			String key = obtainKey(message);
			
			// Existing translations are kept. Only files missing the key get the source text.
			if(!config.isSet(key))
			{
				config.set(key, message);
				save(config, file);
			}
		}
	}
	
	public static void set(String key, String message, Locale lo)
	{
		setAll(message);
	}
	
	/**
	 * This will add the message to every language file that doesn't have it yet, under its generated key.
	 * 
	 * @param message String
	 */
	public static void set(String message, Locale lo)
	{
		set(obtainKey(message), message, lo);
	}
	
	/**
	 * Just to make some save wrappers. Developer utility.
	 */
	private static void save(FileConfiguration config, File file)
	{
		try
		{
			config.save(file);
		}catch(IOException e){ Tools.severe("Unable to save file. (" + file.getAbsolutePath() + ")"); }
	}
	
	/**
	 * Reloads the active language file and saves it back to disk.
	 */
	public static void reload()
	{
		// Loading and then saving rewrites the active language file in Bukkit's YAML layout.
		// Nothing is cached.
		File file = new File(getLanguagesPath() + File.separatorChar + getLanguage() + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		save(config, file);
	}
}
