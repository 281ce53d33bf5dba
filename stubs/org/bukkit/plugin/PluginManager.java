// Stand-in for the server's API (Bukkit 1.8.8): the listeners registered and the events called.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
    // Each listener with its @EventHandler methods, in the order registered.
    public final Map<Listener, List<Method>> handlers = new LinkedHashMap<Listener, List<Method>>();

    public void registerEvents(Listener listener, Plugin plugin)
    {
        List<Method> methods = new ArrayList<Method>();
        for (Method method : listener.getClass().getDeclaredMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
            {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        handlers.put(listener, methods);
    }

    // A copy is walked, so that a handler may register or unregister listeners.
    public void callEvent(Event event)
    {
        for (Map.Entry<Listener, List<Method>> entry : new ArrayList<Map.Entry<Listener, List<Method>>>(handlers.entrySet()))
        {
            for (Method method : entry.getValue())
            {
                if (method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(entry.getKey(), event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        // As the server does, a listener's failure is reported and the others still run.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
