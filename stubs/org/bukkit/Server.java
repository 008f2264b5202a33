// Stand-in for the Bukkit server with Vault, and the console server that plays the host: it enables the
// plug-in of plugin.yml, turns each line of standard input into a player's doing, and prints what players receive.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File dir;
	private final PrintStream out;
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pm = new PluginManager();
	private final ServicesManager services = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private PluginDescriptionFile desc;
	private JavaPlugin plugin;
	// the server's console, which has every permission
	private final CommandSender console = new CommandSender(){
		public void sendMessage(String msg){
			out.println("to CONSOLE: " + msg);
		}

		public boolean hasPermission(String node){
			return true;
		}

		public String getName(){
			return "CONSOLE";
		}
	};

	// dir is the plugins folder; out gets what players receive
	public Server(File dir, PrintStream out){
		this.dir = dir;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server s = start(new File("plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String l = in.readLine(); l != null; l = in.readLine()){
			s.line(l);
		}
		s.plugin.onDisable();
	}

	// the server with Vault, whose Chat gives the prefix.TEXT and suffix.TEXT permission nodes, and the plug-in enabled
	public static Server start(File dir, PrintStream out) throws Exception {
		Server s = new Server(dir, out);
		s.pm.plugins.put("Vault", new JavaPlugin());
		s.services.register(Chat.class, new Chat(){
			public String getPlayerPrefix(Player p){
				return p.node("prefix.");
			}

			public String getPlayerSuffix(Player p){
				return p.node("suffix.");
			}
		});
		s.enable();
		return s;
	}

	public void enable() throws Exception {
		desc = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(desc.getMain()).newInstance();
		plugin.init(desc, new File(dir, desc.getName()));
		pm.plugins.put(desc.getName(), plugin);
		plugin.onEnable();
	}

	// join NAME [PERMISSION...], NAME: TEXT, kick NAME REASON..., quit NAME, /COMMAND from the console
	public synchronized void line(String l){
		String[] w = l.split(" ");
		if(w[0].equals("join")){
			Player p = new Player(w[1], Arrays.asList(w).subList(2, w.length), out);
			players.add(p);
			PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + w[1] + " joined the game");
			pm.callEvent(e);
			broadcastMessage(e.getJoinMessage());
		}else if(w[0].equals("kick")){
			PlayerKickEvent e = new PlayerKickEvent(player(w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length)), "§e" + w[1] + " left the game");
			pm.callEvent(e);
			players.remove(e.getPlayer());
			broadcastMessage(e.getLeaveMessage());
		}else if(w[0].equals("quit")){
			PlayerQuitEvent e = new PlayerQuitEvent(player(w[1]), "§e" + w[1] + " left the game");
			pm.callEvent(e);
			players.remove(e.getPlayer());
			broadcastMessage(e.getQuitMessage());
		}else if(l.startsWith("/")){
			dispatchCommand(console, l.substring(1));
		}else if(l.contains(": ")){
			player(l.substring(0, l.indexOf(": "))).chat(l.substring(l.indexOf(": ") + 2));
		}
	}

	private Player player(String name){
		for(Player p : players){
			if(p.getName().equalsIgnoreCase(name)){
				return p;
			}
		}
		return null;
	}

	public boolean dispatchCommand(CommandSender s, String line){
		String[] w = line.split(" ");
		for(Map.Entry<String, Map<String, Object>> c : desc.getCommands().entrySet()){
			Object aliases = c.getValue().get("aliases");
			if(c.getKey().equalsIgnoreCase(w[0]) || aliases instanceof List && ((List<?>) aliases).contains(w[0].toLowerCase())){
				return plugin.onCommand(s, new Command(c.getKey()), w[0], Arrays.copyOfRange(w, 1, w.length));
			}
		}
		s.sendMessage("Unknown command.");
		return false;
	}

	/**
	 * Reaches the online players only and returns nothing; Bukkit's also sends the message to the
	 * console and returns the number of recipients.
	 */
	public void broadcastMessage(String msg){
		for(Player p : players){
			p.sendMessage(msg);
		}
	}

	public List<Player> getOnlinePlayers(){
		// Hands out the live list that join, kick and quit change, whereas Bukkit's gives a
		// read-only view.
		return players;
	}

	public PluginManager getPluginManager(){
		return pm;
	}

	public ServicesManager getServicesManager(){
		return services;
	}

	public BukkitScheduler getScheduler(){
		return scheduler;
	}
}
