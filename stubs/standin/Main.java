/*
 * Stand-in for the server's start: loads and enables the plugin that plugin.yml names, with "plugins" in
 * the working directory, then takes console lines from standard input, a tick after each, until "stop".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class Main
{
    public static void main(String[] args) throws Exception
    {
        // The log goes with the rest to standard output, a line each, as on a server's console.
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        System.setErr(System.out);
        Server server = start(new File("plugins"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while(server.isRunning() && (line = input.readLine()) != null)
            server.console(line);
        server.stop();
    }

    public static Server start(File pluginsFolder) throws Exception
    {
        Server server = new Server(pluginsFolder);
        PluginManager plugins = server.getPluginManager();
        try(InputStream stream = Main.class.getClassLoader().getResourceAsStream("plugin.yml"))
        {
            plugins.enablePlugin(plugins.loadPlugin(new PluginDescriptionFile(stream)));
        }
        return server;
    }
}
