/*
 * Stand-in for the Bukkit server and the host's part of it: online players, plugins, listeners, the
 * scheduler and commands, and the console lines that players join, quit and chat by.
 */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
    private final File pluginsFolder;
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private boolean running = true;

    public Server(File pluginsFolder)
    {
        this.pluginsFolder = pluginsFolder;
    }

    public File getPluginsFolder()
    {
        return pluginsFolder;
    }

    public Collection<Player> getOnlinePlayers()
    {
        // A copy, so that players can be kicked while it is looped over.
        return new ArrayList<Player>(players.values());
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender()
    {
        return console;
    }

    public Inventory createInventory(Player owner, int size, String title)
    {
        return new Inventory(owner, size);
    }

    public int broadcastMessage(String message)
    {
        for(Player player : getOnlinePlayers())
            player.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }

    /**
     * Runs a command line without its slash: "stop" for ops, or a command of an enabled plugin.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.trim().split(" +");
        if(words[0].equals("stop") && sender.isOp())
        {
            stop();
            return true;
        }
        for(JavaPlugin plugin : pluginManager.getPlugins())
        {
            Command command = plugin.getCommand(words[0]);
            if(command != null)
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public boolean isRunning()
    {
        return running;
    }

    /**
     * Disables the plugins, the last loaded first, once.
     */
    public void stop()
    {
        if(!running)
            return;
        running = false;
        System.out.println("Stopping the server");
        pluginManager.disablePlugins();
    }

    /**
     * Takes one console line: "join <name> [op] [<permission>...]", "quit <name>", "<name>: <text>" (chat,
     * or a command when the text starts with '/'), or a command of the console's; then a tick passes.
     */
    public void console(String line)
    {
        line = line.trim();
        String[] words = line.split(" +");
        int colon = line.indexOf(": ");
        if(words[0].equals("join") && words.length > 1)
            join(words[1], Arrays.asList(words).contains("op"), Arrays.asList(words).subList(2, words.length));
        else if(words[0].equals("quit") && words.length > 1 && players.containsKey(words[1]))
            quit(players.get(words[1]));
        else if(!line.startsWith("/") && colon > 0 && players.containsKey(line.substring(0, colon)))
            chat(players.get(line.substring(0, colon)), line.substring(colon + 2));
        else if(!line.isEmpty())
            dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
        scheduler.tick();
    }

    public Player join(String name, boolean op, Collection<String> permissions)
    {
        Player player = new Player(this, name, op, permissions);
        pluginManager.callEvent(new AsyncPlayerPreLoginEvent());
        pluginManager.callEvent(new PlayerLoginEvent(player));
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        System.out.println(name + " joined the game");
        return player;
    }

    public void quit(Player player)
    {
        players.remove(player.getName());
        pluginManager.callEvent(new PlayerQuitEvent(player));
        System.out.println(player.getName() + " left the game");
    }

    /**
     * A player's line: a command when it starts with '/', else chat that everyone sees unless a listener
     * cancels it.
     */
    public void chat(Player player, String message)
    {
        if(message.startsWith("/"))
        {
            dispatchCommand(player, message.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        pluginManager.callEvent(event);
        if(!event.isCancelled())
            broadcastMessage("<" + player.getDisplayName() + "> " + message);
    }
}
