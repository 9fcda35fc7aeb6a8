/*
 * Runs each added Runnable once per server tick through a single repeating main-thread task that
 * init starts.
 */
package ruby.minecraft.plugin.handlers;

import java.util.ArrayList;

import ruby.minecraft.plugin.Ruby;

public class ScheduleHandler {

	public static ArrayList<Runnable> runnables = new ArrayList<Runnable>();

	public static void init(Ruby ruby) {
		// A delay and period of 0 start the task at once and repeat it every tick.
		ruby.getServer().getScheduler().scheduleSyncRepeatingTask(ruby, new Runnable() {
			@Override
			public void run() {
				// The list is iterated directly, so add must not be called from inside one of
				// these runnables.
				for(Runnable runnable : runnables) {
					runnable.run();
				}
			}
		}, 0, 0);
	}

	public static void add(Runnable runnable) {
		runnables.add(runnable);
	}
}
