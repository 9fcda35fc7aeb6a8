package ruby.minecraft.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;

public class Tools
{
    /**
     * The methods a request can be made with.
     */
    public enum RequestType
    {
        GET
    }
    
    /**
     * Translates the '&' colour codes of a message into the ones Minecraft shows.
     * 
     * @param message
     * @return String
     */
    public static String colour(String message)
    {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    
    public static void info(String message)
    {
        Ruby.instance.getLogger().info(message);
    }
    
    public static void warn(String message)
    {
        Ruby.instance.getLogger().warning(message);
    }
    
    public static void severe(String message)
    {
        Ruby.instance.getLogger().severe(message);
    }
    
    /**
     * Makes a HTTP request, sending the data in its query string when there is any.
     * 
     * @param url
     * @param type
     * @param data
     * @return String the body of the response, or an empty string when the request failed.
     */
    public static String request(String url, RequestType type, String data)
    {
        // The data goes in the query string, as a body would turn a GET into a POST.
        if(data != null)
        {
            url += (url.contains("?") ? "&" : "?") + data;
        }
        
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(type.name());
            
            // An error status such as 404 makes getInputStream throw, so it lands in the catch
            // below like a failed connection.
            try(InputStream input = connection.getInputStream())
            {
                return new String(input.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        catch(IOException e)
        {
            // The logged URL includes the data.
            severe("Request to " + url + " failed. " + e.toString());
            // An empty string stands for both a failure and an empty body.
            return "";
        }
    }
}
