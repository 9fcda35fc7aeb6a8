/*
 * Runs Ruby's API against a server that Host.start builds before each test and that is stopped
 * after it. The tests cover message keys per language, per-plugin config, data files, the hooking
 * and disabling of dependent plugins, update checks, GUI clicks and scheduled runnables. The
 * plugins folder is static, so the Ruby folder and its files written by one test are still there
 * for the next. Host.log is cleared at each start, so log assertions see only the current server's
 * lines.
 */
package ruby.minecraft.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ruby.minecraft.plugin.apis.RubyAPI;
import ruby.minecraft.plugin.configs.DataStorage;
import ruby.minecraft.plugin.configs.Messages;
import ruby.minecraft.plugin.guis.GUI;
import ruby.minecraft.plugin.handlers.ScheduleHandler;

public class ApiTest
{
    /**
     * A plugin that uses Ruby.
     */
    public static class Dependent extends RubyPlugin
    {
        /**
         * Set only by disable(), so a test can tell that Ruby's shutdown reached this plugin.
         */
        public boolean disabled = false;
        
        @Override
        public void load()
        {
        }
        
        @Override
        public void enable()
        {
        }
        
        /**
         * Sets the flag that dependentPluginsAreHookedAndDisabledWithRuby reads after Ruby is
         * disabled.
         */
        @Override
        public void disable()
        {
            disabled = true;
        }
    }
    
    /**
     * Static, so JUnit makes one folder for the whole class, and config.yml, storage and languages
     * carry over between tests in whatever order they run.
     */
    @TempDir
    static File plugins;
    
    private Server server;
    private PluginManager manager;
    
    @BeforeEach
    public void start() throws Exception
    {
        // Host.start clears Host.log before starting, so each test begins with an empty log.
        server = Host.start(plugins);
        manager = server.getPluginManager();
    }
    
    @AfterEach
    public void stop()
    {
        // Server.stop returns at once when the server is no longer running, so tests that already
        // stopped it pass through here unharmed.
        server.stop();
    }
    
    private Dependent load() throws ReflectiveOperationException
    {
        // The description names Dependent's class as the main class, which is why the loaded
        // plugin is cast to Dependent.
        return (Dependent) manager.loadPlugin(new PluginDescriptionFile("Dependent", "1.0.0", Dependent.class.getName()));
    }
    
    @Test
    public void messagesAreKeptUnderOneKeyInEveryLanguage() throws IOException
    {
        // An unknown text comes back with its '&' codes turned into section signs, and it is
        // stored as a new message.
        assertEquals("§aHello", Messages.get("&aHello"));
        // The Base64 form of the raw text is the identifier under which language_keys records the
        // key that Messages chose for it.
        String identifier = Base64.getEncoder().encodeToString("&aHello".getBytes());
        String key = DataStorage.getDataFile("language_keys").getString(identifier);
        // The new text is written under that key into french.yml as well, not only into the active
        // language.
        assertEquals("&aHello", YamlConfiguration.loadConfiguration(new File(Messages.getLanguagesPath(), "french.yml")).getString(key));
        
        File english = new File(Messages.getLanguagesPath(), "english.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(english);
        // The key is also looked up in english.yml, the language that RubyTest shows is the
        // default.
        assertEquals("&aHello", config.getString(key));
        config.set(key, "&bHi");
        config.save(english);
        // After english.yml is edited on disk, Messages.get returns the edited text, so the lookup
        // reads the language file rather than returning its argument.
        assertEquals("§bHi", Messages.get("&aHello"));
        // Editing the translation must not make a second key for the same text.
        assertEquals(key, DataStorage.getDataFile("language_keys").getString(identifier));
    }
    
    @Test
    public void configHandlerKeepsEachPluginUnderItsName() throws Exception
    {
        Dependent plugin = load();
        Ruby.config.set(plugin, "name", "value");
        // dset leaves an existing value alone, so "value" set just before survives.
        Ruby.config.dset(plugin, "name", "other");
        assertEquals("value", Ruby.config.getString(plugin, "name"));
        // A missing path reads as false, not null.
        assertEquals(false, Ruby.config.get(plugin, "missing"));
        // A '/' in the path makes a nested section, read back through getSection.
        Ruby.config.set(plugin, "section/key", 1);
        assertEquals(1, Ruby.config.getSection(plugin, "section").get("key"));
        
        // Zeroing the date lets the last assertion show that a later save wrote a new modification
        // date.
        Ruby.config.set(Ruby.instance, "Last Modification Date", 0L);
        // Wrapped in an ArrayList because List.of gives an immutable list.
        Ruby.config.set(plugin, "list", new ArrayList<Object>(List.of("a")));
        Ruby.config.listAdd(plugin, "list", "b");
        // listAdd on a path with no list starts a new one, as the saved ["c"] shows.
        Ruby.config.listAdd(plugin, "new list", "c");
        // Read from disk rather than from Ruby.config, so the assertions prove the changes were
        // saved, each plugin's values sitting under its name at the top level.
        FileConfiguration saved = YamlConfiguration.loadConfiguration(new File(plugins, "Ruby/config.yml"));
        assertEquals(List.of("a", "b"), saved.getList("Dependent.list"));
        assertEquals(List.of("c"), saved.getList("Dependent.new list"));
        assertNotEquals(0L, saved.get("Ruby.Last Modification Date"));
    }
    
    @Test
    public void dataFilesSaveAndReadBack()
    {
        FileConfiguration data = DataStorage.getDataFile("Players");
        data.set("alice.coins", 5);
        // saveDataFile returns true when the save worked, and a fresh getDataFile then reads the
        // nested value back.
        assertTrue(DataStorage.saveDataFile(data, DataStorage.getFile("Players")));
        assertEquals(5, DataStorage.getDataFile("Players").get("alice.coins"));
    }
    
    @Test
    public void dataFileThatCannotBeMadeStopsTheServer() throws IOException
    {
        File storage = new File(DataStorage.getStoragePath());
        // The files go first because File.delete fails on a directory that still holds anything.
        for(File file : storage.listFiles())
            file.delete();
        storage.delete();
        // An ordinary file now has the storage folder's name, so no data file can be made inside
        // it.
        storage.createNewFile();
        
        // Instead of retrying without end, getFile gives null, logs the recursion message and
        // stops the server.
        assertNull(DataStorage.getFile("lost"));
        assertTrue(Host.log.contains("Fatal recursion occured, preventing by stopping plugin."));
        assertFalse(server.isRunning());
        
        // Puts the storage folder back; finding a file again resets the retries, as it would on the next start.
        storage.delete();
        DataStorage.init();
        DataStorage.getFile("lost");
    }
    
    @Test
    public void dependentPluginsAreHookedAndDisabledWithRuby() throws Exception
    {
        Dependent plugin = load();
        manager.enablePlugin(plugin);
        // Enabling a RubyPlugin after Ruby logs the hook line with its name and version.
        assertTrue(Host.log.contains("Successfully hooked Dependent (v1.0.0)"));
        
        Ruby.instance.getPluginLoader().disablePlugin(Ruby.instance);
        // Disabling Ruby through its loader also runs each dependent's disable() and leaves it
        // disabled.
        assertTrue(plugin.disabled);
        assertFalse(plugin.isEnabled());
        // The unload line is the last one logged, so the dependents are disabled before Ruby
        // writes it.
        assertEquals("Unloaded Ruby version 1.0.0", Host.log.get(Host.log.size() - 1));
    }
    
    @Test
    public void updateCheckComparesWithSpigotMC() throws Exception
    {
        Dependent plugin = load();
        RubyAPI.updateCheck(plugin);
        // A plugin whose spigot_identifier is left at its default is reported as not registered.
        assertTrue(Host.log.contains("Dependent v1.0.0 isn't registered with SpigotMC, unable to check for updates."));
        
        // Any nonzero identifier makes updateCheck send a request, which Host answers with
        // latestVersion.
        plugin.spigot_identifier = 1;
        Host.latestVersion = "1.0.0";
        RubyAPI.updateCheck(plugin);
        assertTrue(Host.log.contains("Dependent v1.0.0 is the latest version, there are no updates available."));
        
        // A version other than the plugin's own, here "2.0-beta" against "1.0.0", gives both the
        // not-latest line and the line suggesting that version.
        Host.latestVersion = "2.0-beta";
        RubyAPI.updateCheck(plugin);
        assertTrue(Host.log.contains("Dependent v1.0.0 is not the latest version, there are updates available or you are running a beta branch."));
        assertTrue(Host.log.contains("It's highly suggested that you update to version 2.0-beta, updates may contain important patches."));
    }
    
    @Test
    public void guiCancelsClicksInItsInventory()
    {
        // alice has neither op nor permissions.
        Player alice = server.join("alice", false, List.of());
        List<InventoryClickEvent> clicks = new ArrayList<InventoryClickEvent>();
        // The anonymous subclass records each event handed to click, so the test can see which
        // clicks reach it.
        GUI gui = new GUI(alice, 9, "Menu")
        {
            @Override
            public void click(InventoryClickEvent event)
            {
                clicks.add(event);
            }
        };
        ItemStack stone = new ItemStack(Material.STONE);
        // A second, equal stack, so assertSame tells which slot received which object.
        ItemStack filler = new ItemStack(Material.STONE);
        gui.setItem(stone, 0);
        gui.fill(filler);
        assertSame(stone, gui.getInventory().getItem(0));
        // fill keeps the item already in slot 0 and puts the filler into the empty slots up to 8,
        // the last of the nine.
        assertSame(filler, gui.getInventory().getItem(8));
        
        InventoryClickEvent inside = new InventoryClickEvent(alice, gui.getInventory());
        InventoryClickEvent outside = new InventoryClickEvent(alice, null);
        manager.callEvent(inside);
        manager.callEvent(outside);
        assertTrue(inside.isCancelled());
        // A click whose inventory is null is neither cancelled nor passed to click.
        assertFalse(outside.isCancelled());
        assertEquals(List.of(inside), clicks);
        
        // With grabbing allowed, the click still reaches click but is no longer cancelled, as the
        // list of clicks below confirms.
        gui.allowGrabbing = true;
        InventoryClickEvent grab = new InventoryClickEvent(alice, gui.getInventory());
        manager.callEvent(grab);
        assertFalse(grab.isCancelled());
        
        manager.callEvent(new InventoryCloseEvent(alice, gui.getInventory()));
        // Closing the GUI's inventory marks it inactive.
        assertFalse(gui.active);
        
        // Once closed, the GUI no longer listens.
        gui.active = true;
        manager.callEvent(new InventoryClickEvent(alice, gui.getInventory()));
        // The click after reactivation is not recorded; the list still ends with grab.
        assertEquals(List.of(inside, grab), clicks);
    }
    
    @Test
    public void scheduledRunnablesRunEachTick()
    {
        // A one-element array, because the lambda can only capture effectively final locals but
        // may change an element.
        int[] runs = {0};
        ScheduleHandler.add(() -> runs[0]++);
        server.console("join alice");
        server.console("quit alice");
        // Every console line ends with a scheduler tick, so the two lines run the runnable twice,
        // whatever they do.
        assertEquals(2, runs[0]);
    }
}
