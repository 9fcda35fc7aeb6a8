/*
 * Registers each of the plugin's listeners with the server's plugin manager, on behalf of the
 * plugin instance.
 */
package ruby.minecraft.plugin.events;

import org.bukkit.event.Listener;

import ruby.minecraft.plugin.Ruby;

public class Events {
	private static Ruby ruby;

	public static void init() {
		// init must run after Ruby.instance is set, and before any register call, since register
		// uses this cached field.
		ruby = Ruby.instance;

		register(new InventoryEvent());
		register(new ChatEvent());
		register(new PlayerEvent());
		register(new BlockPlaceEvent());
	}

	public static void register(Listener listener) {
		ruby.getServer().getPluginManager().registerEvents(listener, ruby);
	}
}
