// Stand-in for Bukkit's scheduler: a task runs after its ticks, 50 ms each, while the server is not busy with a line.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);

	public void scheduleSyncDelayedTask(JavaPlugin plugin, final Runnable task, long ticks){
		final Server server = Bukkit.getServer();
		timer.schedule(new TimerTask(){
			public void run(){
				synchronized(server){
					task.run();
				}
			}
		}, ticks * 50);
	}
}
