/*
 * Stand-in for Bukkit's PluginManager: the server's plugins, and its listeners, whose @EventHandler
 * methods are called with each event from the lowest priority up; on stop the listeners go.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager
{
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final JavaPluginLoader loader;

    public PluginManager(Server server)
    {
        loader = new JavaPluginLoader(server);
    }

    public JavaPlugin loadPlugin(PluginDescriptionFile description) throws ReflectiveOperationException
    {
        JavaPlugin plugin = loader.loadPlugin(description);
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin)
    {
        loader.enablePlugin(plugin);
    }

    public void disablePlugins()
    {
        for(int i = plugins.size() - 1; i >= 0; i--)
            loader.disablePlugin(plugins.get(i));
        HandlerList.unregisterAll();
    }

    public List<JavaPlugin> getPlugins()
    {
        return plugins;
    }

    /**
     * The plugin argument is ignored here, while Bukkit throws when the plugin is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        HandlerList.register(listener);
    }

    public void callEvent(Event event)
    {
        record Handler(Listener listener, Method method, EventHandler annotation) {}
        List<Handler> handlers = new ArrayList<Handler>();
        for(Listener listener : HandlerList.getListeners())
        {
            for(Method method : listener.getClass().getMethods())
            {
                EventHandler annotation = method.getAnnotation(EventHandler.class);
                if(annotation != null && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
                    handlers.add(new Handler(listener, method, annotation));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
        for(Handler handler : handlers)
        {
            if(handler.annotation().ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
                continue;
            try
            {
                handler.method().invoke(handler.listener(), event);
            }
            catch(InvocationTargetException e)
            {
                // A handler's exception propagates here and skips the remaining handlers, while
                // Bukkit logs it and goes on to the next handler.
                throw new RuntimeException(e.getCause());
            }
            catch(IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
    }
}
