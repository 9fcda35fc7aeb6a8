/*
 * Client entrypoint whose initializer does no client-side work.
 */
package ruby.athg.client;

import net.fabricmc.api.ClientModInitializer;

public class RubyClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
