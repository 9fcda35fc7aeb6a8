/*
 * Listens for block placements at the lowest priority, which the server runs first, before
 * listeners at higher priorities see the event.
 */
package ruby.minecraft.plugin.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class BlockPlaceEvent implements Listener {

	@EventHandler(priority = EventPriority.LOWEST)
	public void BlockPlace(org.bukkit.event.block.BlockPlaceEvent event) {
		Player player = event.getPlayer();
	}
}
