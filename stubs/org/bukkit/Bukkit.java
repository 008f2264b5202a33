// Stand-in for Bukkit's static server access: not Bukkit's code.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	static Server server;

	public static Server getServer(){
		return server;
	}

	/**
	 * Returns nothing here; Bukkit's returns the recipient count.
	 */
	public static void broadcastMessage(String msg){
		server.broadcastMessage(msg);
	}

	public static List<Player> getOnlinePlayers(){
		return server.getOnlinePlayers();
	}

	public static BukkitScheduler getScheduler(){
		return server.getScheduler();
	}
}
