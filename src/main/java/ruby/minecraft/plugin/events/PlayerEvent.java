/*
 * Relays the four player connection events, from the asynchronous pre-login check through login,
 * join and quit, to the matching static methods of PlayerHandler.
 */
package ruby.minecraft.plugin.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ruby.minecraft.plugin.handlers.PlayerHandler;

public class PlayerEvent implements Listener {

	/**
	 * Pre-login fires before the player has joined, so only connection details are available to
	 * the handler.
	 */
	@EventHandler
	public void AsyncPlayerPreLogin(AsyncPlayerPreLoginEvent event) {
		PlayerHandler.preLogin(event);
	}

	@EventHandler
	public void PlayerLogin(PlayerLoginEvent event) {
		PlayerHandler.login(event);
	}

	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event) {
		PlayerHandler.join(event);
	}

	@EventHandler
	public void PlayerQuit(PlayerQuitEvent event) {
		PlayerHandler.quit(event);
	}
}
