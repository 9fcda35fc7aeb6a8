/*
 * Holds the logic behind the player listeners as static methods; chat is the only one with a body
 * that acts, enforcing the halt flag kept in ChatEvent.
 */
package ruby.minecraft.plugin.handlers;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.event.player.PlayerQuitEvent;

import ruby.minecraft.plugin.Tools;
import ruby.minecraft.plugin.events.ChatEvent;

public class PlayerHandler {

	public static void preLogin(AsyncPlayerPreLoginEvent pre) {

	}

	public static void login(PlayerLoginEvent event) {
		Result result = event.getResult();

		if(result == Result.ALLOWED) {

		}
	}

	public static void join(PlayerJoinEvent event) {

	}

	public static void quit(PlayerQuitEvent event) {

	}

	public static void chat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();

		if(ChatEvent.isHalted) {
			// Players with this permission can still chat while halted and get a reminder instead.
			if(player.hasPermission("chat.halt.bypass")) {
				player.sendMessage(Tools.colour("&8Chat is halted, but you are immune. \"/halt\" to resume."));
			} else {
				// isHalted is true in this branch, so the message is cancelled and only the sender
				// gets the notice below.
				event.setCancelled(ChatEvent.isHalted);
				player.sendMessage(Tools.colour("&c&lChat is currently halted."));
			}
		}
	}
}
