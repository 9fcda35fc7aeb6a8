/*
 * A static block runs once per JVM and copies every message of the "Ruby" logger into log. It also
 * starts an HTTP server on a free loopback port that answers every path with latestVersion, and
 * routes https URLs to that server. start clears log before building each server, so assertions
 * see only the current run.
 */
package ruby.minecraft.plugin;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;

import com.sun.net.httpserver.HttpServer;

import standin.Main;

/**
 * Starts the stand-in server as the start command does, keeps Ruby's log, and has https requests answered
 * by an update server on loopback in SpigotMC's place.
 */
public class Host
{
    /**
     * Shared by all servers and tests; cleared only by start.
     */
    public static final List<String> log = new ArrayList<String>();
    /**
     * Read on every request, so a test can change the answer between two update checks.
     */
    public static String latestVersion = "1.0.0";
    
    /**
     * Held in a static field because java.util.logging may drop a logger that nothing strongly
     * references, taking the added handler with it.
     */
    private static final Logger logger = Logger.getLogger("Ruby");
    
    static
    {
        logger.addHandler(new Handler()
        {
            public void publish(LogRecord record)
            {
                log.add(record.getMessage());
            }
            
            public void flush()
            {
            }
            
            public void close()
            {
            }
        });
        
        try
        {
            // Port 0 lets the system choose a free port, read back below to build the address.
            HttpServer updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            updates.createContext("/", exchange ->
            {
                byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            updates.start();
            String address = "http://127.0.0.1:" + updates.getAddress().getPort();
            // The factory can be set only once per JVM, which the static block guarantees;
            // returning null leaves protocols other than https to the default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler()
            {
                protected URLConnection openConnection(URL url) throws IOException
                {
                    return new URL(address + url.getFile()).openConnection();
                }
            });
        }
        catch(IOException e)
        {
            // Makes the class fail to load, so no test runs without the log handler and update
            // server.
            throw new ExceptionInInitializerError(e);
        }
    }
    
    public static Server start(File plugins) throws Exception
    {
        log.clear();
        return Main.start(plugins);
    }
}
