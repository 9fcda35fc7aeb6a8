/*
 * Stand-in for Bukkit's ConsoleCommandSender: the server's console, an op with every permission; what it
 * is sent is kept and printed as "[console] <message>".
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender
{
    private final List<String> messages = new ArrayList<String>();

    public void sendMessage(String message)
    {
        messages.add(message);
        System.out.println("[console] " + message);
    }

    public List<String> getMessages()
    {
        return messages;
    }

    public boolean hasPermission(String permission)
    {
        return true;
    }

    public boolean isOp()
    {
        return true;
    }
}
