/*
 * Stand-in for Bukkit's Player: a name, the op flag and granted permissions; what the player is sent is
 * kept and printed as "[to <name>] <message>".
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

/**
 * Keeps each message the player is sent in a list that getMessages returns. closeInventory and
 * updateInventory do nothing here, unlike Bukkit, where they close the player's open inventory
 * view and resend the inventory.
 */
public class Player implements CommandSender
{
    private final Server server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<String>();
    private String kickMessage;

    public Player(Server server, String name, boolean op, Collection<String> permissions)
    {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = new HashSet<String>(permissions);
    }

    public String getName()
    {
        return name;
    }

    public String getDisplayName()
    {
        return name;
    }

    public boolean isOp()
    {
        return op;
    }

    public boolean hasPermission(String permission)
    {
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message)
    {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages()
    {
        return messages;
    }

    public void kickPlayer(String message)
    {
        kickMessage = message;
        System.out.println("[kick " + name + "] " + message);
        server.quit(this);
    }

    public String getKickMessage()
    {
        return kickMessage;
    }

    public void closeInventory()
    {
    }

    public void updateInventory()
    {
    }
}
