/*
 * Drives /halt and /ruby through console lines, as players and as the console, on a server started
 * before and stopped after each test. Before each start the static halt flag is reset, and three
 * players join: alice has chat.halt, bob has nothing, and carol has chat.halt.bypass. Assertions
 * check the last message a player or the console received, already coloured with section signs.
 */
package ruby.minecraft.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ruby.minecraft.plugin.events.ChatEvent;

public class CommandsTest
{
    /**
     * Expected replies in their coloured form, as players receive them after '&' codes are
     * translated.
     */
    private static final String PERMISSION = "§cYou don't have enough permissions to use this command.";
    private static final String INVALID = "§cInvalid arguments.";
    
    /**
     * Shared by every test in the class, so the config.yml that one test writes or wipes is still
     * there for the next.
     */
    @TempDir
    static File plugins;
    
    private Server server;
    private Player alice, bob, carol;
    
    @BeforeEach
    public void start() throws Exception
    {
        // isHalted is static and outlives a server, so it is reset before each start rather than
        // carried over from an earlier test.
        ChatEvent.isHalted = false;
        server = Host.start(plugins);
        alice = server.join("alice", false, List.of("chat.halt"));
        bob = server.join("bob", false, List.of());
        carol = server.join("carol", false, List.of("chat.halt.bypass"));
    }
    
    @AfterEach
    public void stop()
    {
        server.stop();
    }
    
    private static String last(Player player)
    {
        // The newest message the player received; this fails if there are none.
        return player.getMessages().get(player.getMessages().size() - 1);
    }
    
    @Test
    public void haltStopsChatOfThoseWithoutBypass()
    {
        // The "alice: " prefix makes it her line, and the leading '/' turns it into a command
        // instead of chat.
        server.console("alice: /halt");
        assertTrue(alice.getMessages().contains("§aYou have toggled chat halt."));
        // Other players are told who toggled the halt.
        assertEquals("§c§lChat halt has been toggled by alice§c§l.", last(bob));
        
        server.console("bob: hi");
        // bob's chat is cancelled: he is told chat is halted and nobody sees his line.
        assertEquals("§c§lChat is currently halted.", last(bob));
        assertFalse(alice.getMessages().contains("<bob> hi"));
        
        server.console("carol: still here");
        assertTrue(carol.getMessages().contains("§8Chat is halted, but you are immune. \"/halt\" to resume."));
        // carol's bypass lets her line through to everyone, with a note that she is immune.
        assertEquals("<carol> still here", last(bob));
        
        server.console("alice: /halt");
        server.console("bob: back");
        // A second /halt from alice lifts the halt, so bob's chat is broadcast again.
        assertEquals("<bob> back", last(alice));
    }
    
    @Test
    public void haltIsRefusedToTheConsoleAndToPlayersWithoutPermission()
    {
        // With no name before it, the line is dispatched as the console, which has every
        // permission but is still refused because it is not a player.
        server.console("/halt");
        List<String> console = server.getConsoleSender().getMessages();
        assertEquals("§cYou aren't a player...", console.get(console.size() - 1));
        
        server.console("bob: /halt");
        assertEquals(PERMISSION, last(bob));
        // Being refused leaves the halt off.
        assertFalse(ChatEvent.isHalted);
    }
    
    @Test
    public void rubyReloadsAndWipesTheConfigForOps()
    {
        Player dave = server.join("dave", true, List.of());
        // dave is an op with no listed permissions; erin has the ruby command's permission but is
        // not an op.
        Player erin = server.join("erin", false, List.of("ruby.commands.ruby"));
        server.console("bob: /ruby reload");
        assertEquals(PERMISSION, last(bob));
        server.console("erin: /ruby reload");
        // erin passes the permission check, yet reload answers her with invalid arguments while op
        // dave gets it to run.
        assertEquals(INVALID, last(erin));
        server.console("dave: /ruby");
        assertEquals(INVALID, last(dave));
        server.console("dave: /ruby foo");
        // Both a missing and an unknown subcommand answer with invalid arguments.
        assertEquals(INVALID, last(dave));
        
        File file = new File(plugins, "Ruby/config.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);
        // The file is changed on disk behind Ruby's back, so only a reload can make Ruby.config
        // see the 5.
        config.set("Ruby.Creation Date", 5);
        assertDoesNotThrow(() -> config.save(file));
        server.console("dave: /ruby reload");
        assertEquals("§aConfig reloaded.", last(dave));
        assertEquals(5, Ruby.config.get(Ruby.instance, "Creation Date"));
        
        server.console("dave: /ruby wipe_config");
        assertEquals("§aSuccessfully deleted the config, please restart or reload to regenerate them.", last(dave));
        // wipe_config removes config.yml itself.
        assertFalse(file.exists());
    }
}
