// Stand-in for Bukkit's PluginManager: the plug-ins by name, and the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}

	public void registerEvents(Listener l, JavaPlugin plugin){
		// Takes public methods only; Bukkit's also takes non-public declared ones.
		for(Method m : l.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)){
				handlers.put(m, l);
			}
		}
	}

	/**
	 * Runs handlers in registration order and ignores EventPriority, unlike Bukkit.
	 */
	public void callEvent(PlayerEvent e){
		for(Map.Entry<Method, Listener> h : handlers.entrySet()){
			if(h.getKey().getParameterTypes()[0].isInstance(e)){
				try {
					h.getKey().invoke(h.getValue(), e);
				} catch (Exception x) {
					x.printStackTrace();
				}
			}
		}
	}
}
