// Stand-in for Bukkit's Player: a player of the console server, with permission nodes; what it receives is printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Player implements CommandSender {
	private final String name;
	private final List<String> perms;
	private final PrintStream out;
	private final World world = new World("world");

	public Player(String name, List<String> perms, PrintStream out){
		this.name = name;
		this.perms = perms;
		this.out = out;
	}

	public String getName(){
		return name;
	}

	public World getWorld(){
		return world;
	}

	public boolean hasPermission(String node){
		for(String n : perms){
			if(n.equalsIgnoreCase(node)){
				return true;
			}
		}
		return false;
	}

	// the rest of the first node that starts with start, or "" when there is none
	public String node(String start){
		for(String n : perms){
			if(n.startsWith(start)){
				return n.substring(start.length());
			}
		}
		return "";
	}

	public void sendMessage(String msg){
		out.println("to " + name + ": " + msg);
	}

	public void chat(String text){
		if(text.startsWith("/")){
			Bukkit.getServer().dispatchCommand(this, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(this, text);
		Bukkit.getServer().getPluginManager().callEvent(e);
		if(!e.isCancelled()){
			// Sends to every player, unlike Bukkit, which uses the event's recipients.
			Bukkit.broadcastMessage(String.format(e.getFormat(), name, e.getMessage()));
		}
	}
}
