/*
 * Subscribes to inventory open, click and close events with empty handler bodies; per-window
 * behaviour is handled by GUI, which registers its own listener.
 */
package ruby.minecraft.plugin.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class InventoryEvent implements Listener {
	@EventHandler
	public void InventoryOpen(InventoryOpenEvent event) {

	}

	@EventHandler
	public void InventoryClick(InventoryClickEvent event) {

	}

	@EventHandler
	public void InventoryClose(InventoryCloseEvent event) {

	}
}
