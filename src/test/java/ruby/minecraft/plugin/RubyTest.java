/*
 * Starts a server on a fresh plugins folder that holds only a jar under Ruby/libraries. It checks
 * that the jar joined the system class path, that Ruby hooked itself and wrote its storage,
 * language and config files, and that stopping kicks online players. A second start then shows
 * that the creation date is kept while the start date moves on.
 */
package ruby.minecraft.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RubyTest
{
    /**
     * Not static, so this test gets its own empty folder and Ruby starts with no config.
     */
    @TempDir
    File plugins;
    
    @Test
    public void startsAndStops() throws Exception
    {
        File ruby = new File(plugins, "Ruby");
        File libraries = new File(ruby, "libraries");
        libraries.mkdirs();
        try(JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(libraries, "library.jar"))))
        {
            // The entry's name is unlikely to exist elsewhere, so finding it proves this jar is on
            // the system class loader.
            jar.putNextEntry(new JarEntry("ruby-test-library.txt"));
        }
        // Before the start the resource must be missing; otherwise the later check would prove
        // nothing.
        assertNull(ClassLoader.getSystemClassLoader().getResource("ruby-test-library.txt"));
        
        Server server = Host.start(plugins);
        assertNotNull(ClassLoader.getSystemClassLoader().getResource("ruby-test-library.txt"));
        assertTrue(Host.log.contains("Successfully hooked Ruby (v1.0.0)"));
        assertTrue(new File(ruby, "storage/language_keys").isFile());
        assertTrue(new File(ruby, "languages/english.yml").isFile());
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(ruby, "config.yml"));
        assertEquals("english", config.getString("Ruby.Configuration.Language"));
        assertTrue(config.isSet("Ruby.Last Modification Date"));
        Object created = config.get("Ruby.Creation Date");
        // Recorded so the second start can be compared with this one.
        long started = ((Number) config.get("Ruby.Last Start Date")).longValue();
        
        Player alice = server.join("alice", false, List.of());
        server.console("stop");
        // Stopping disables Ruby, which kicks online players with this reason.
        assertTrue(alice.getKickMessage().contains("Crucial plugin was disabled"));
        assertTrue(server.getOnlinePlayers().isEmpty());
        
        // The short pause leaves time for the second start date to come out later than the first.
        Thread.sleep(5);
        Host.start(plugins).stop();
        config = YamlConfiguration.loadConfiguration(new File(ruby, "config.yml"));
        assertEquals(created, config.get("Ruby.Creation Date"));
        // Restarting keeps the creation date but writes a later start date.
        assertTrue(((Number) config.get("Ruby.Last Start Date")).longValue() > started);
    }
}
