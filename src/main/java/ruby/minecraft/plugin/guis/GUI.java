/*
 * Wraps a custom inventory window for one player and registers itself as a listener to react to
 * clicks in that window. Callers fill slots with setItem or fill, and subclasses override click;
 * while active, matching clicks are cancelled unless allowGrabbing is set. Closing, through close
 * or by the player, clears active and unregisters the listener, so an instance handles events only
 * while open.
 */
package ruby.minecraft.plugin.guis;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import ruby.minecraft.plugin.Ruby;

public class GUI implements Listener {

	private Inventory inventory;
	private Player player;
	/**
	 * Set by the constructor and cleared on close; InventoryClick does nothing once false.
	 */
	public boolean active = false;
	/**
	 * When false, clicks in this window are cancelled so items cannot be taken or moved.
	 */
	public boolean allowGrabbing = false;

	public GUI(Player player, int slots, String name) {
		inventory = Ruby.instance.getServer().createInventory(player, slots, name);
		// Each instance listens to all inventory events on the server, so matchInventory is what
		// limits it to its own window.
		Ruby.instance.getServer().getPluginManager().registerEvents(this, Ruby.instance);
		this.player = player;
		active = true;
	}

	public Integer setItem(ItemStack item, int slot) {
		inventory.setItem(slot, item);
		return slot;
	}

	public void fill(ItemStack item) {
		for(int i = 0; i < inventory.getSize(); i++) {
			// Only empty or air slots are filled, so items placed earlier with setItem stay.
			if(inventory.getItem(i) == null || inventory.getItem(i).getType() == Material.AIR) {
				setItem(item, i);
			}
		}
	}

	public void close() {
		active = false;
		HandlerList.unregisterAll(this);
		player.closeInventory();
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Called for clicks inside this window after cancellation is decided; subclasses can override
	 * it to act on the click.
	 */
	public void click(InventoryClickEvent event) {

	}

	@EventHandler
	public void InventoryOpen(InventoryOpenEvent event) {

	}

	@EventHandler
	public void InventoryClick(InventoryClickEvent event) {
		if(active) {
			if(matchInventory(event.getClickedInventory())) {
				if(!allowGrabbing) {
					event.setCancelled(true);
				}
				click(event);
			}
			// Resends the clicker's inventory so their client matches the server after a cancelled
			// click.
			Player player = (Player)event.getWhoClicked();
			player.updateInventory();
		}
	}

	@EventHandler
	public void InventoryClose(InventoryCloseEvent event) {
		if(matchInventory(event.getInventory())) {
			// No closeInventory call here because the player is already closing the window.
			active = false;
			HandlerList.unregisterAll(this);
		}
	}

	/**
	 * Holder is compared by reference, so another window of the same type and size for the same
	 * holder also matches.
	 */
	public boolean matchInventory(Inventory otherInventory) {
		// clicks outside any inventory window have no clicked inventory
		if(otherInventory == null) return false;
		if(inventory.getType() != otherInventory.getType()) return false;
		if(inventory.getSize() != otherInventory.getSize()) return false;
		if(inventory.getHolder() != otherInventory.getHolder()) return false;
		return true;
	}
}
