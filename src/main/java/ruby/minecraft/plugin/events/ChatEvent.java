/*
 * Forwards every uncancelled chat message to PlayerHandler.chat and holds the halt flag that
 * method checks.
 */
package ruby.minecraft.plugin.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ruby.minecraft.plugin.handlers.PlayerHandler;

public class ChatEvent implements Listener {

	/**
	 * While true, PlayerHandler.chat cancels chat from players without the bypass permission.
	 */
	public static boolean isHalted = false;

	/**
	 * HIGHEST runs after most other listeners, and ignoreCancelled skips messages an earlier
	 * listener already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void AsyncPlayerChat(AsyncPlayerChatEvent event) {
		PlayerHandler.chat(event);
	}
}
