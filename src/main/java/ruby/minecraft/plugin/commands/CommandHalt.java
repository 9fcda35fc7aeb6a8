/*
 * Flips a static halt flag shared with ChatEvent when a player with the chat.halt permission runs
 * the command, then confirms this to the sender and broadcasts the change server-wide. Non-players
 * and players without permission get an error message and false.
 */
package ruby.minecraft.plugin.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ruby.minecraft.plugin.Ruby;
import ruby.minecraft.plugin.Tools;
import ruby.minecraft.plugin.events.ChatEvent;

public class CommandHalt implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String lbl, String[] args) {
		if (!(sender instanceof Player)) { sender.sendMessage(Tools.colour("&cYou aren't a player...")); return false;  }
		
		final Player staff = (Player) sender;
		if (!staff.hasPermission("chat.halt")) { sender.sendMessage(Tools.colour("&cYou don't have enough permissions to use this command.")); return false; }
		
		// Toggling rather than setting lets one command both halt and resume chat.
		ChatEvent.isHalted = !ChatEvent.isHalted;
		sender.sendMessage(Tools.colour("&aYou have toggled chat halt."));
		Ruby.instance.getServer().broadcastMessage(Tools.colour("&c&lChat halt has been toggled by " + staff.getDisplayName() + "&c&l."));
		
		return true;
	}
}
