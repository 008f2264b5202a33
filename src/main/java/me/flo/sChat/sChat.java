/*
 * Bukkit plugin that filters and formats chat, taking player prefixes and suffixes from Vault's
 * Chat service. onEnable checks for Vault, registers this class as its own listener, writes config
 * defaults through conf() and loads blacklist.txt into memory. Each chat message passes through
 * onPlayerChat in a fixed order: anti-spam cooldown, blacklist, caps check, then, if nothing
 * cancelled it, name highlighting, permission-gated colour codes and the format string; the &?
 * colour help pages are answered last. The config and the two lists are shared by the command
 * handler and every event handler, and join, quit and kick handlers swap in configured messages.
 */
package me.flo.sChat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("all")
public class sChat extends JavaPlugin implements Listener{
	
	/**
	 * Lines of blacklist.txt, filled only in onEnable, so /sc reload leaves this list as it was;
	 * each entry is matched as a case-insensitive substring of the whole message.
	 */
	ArrayList<String> blacklist = new ArrayList<String>();
	/**
	 * Players inside their anti-spam cooldown: added on a message and removed by a delayed task,
	 * so membership alone decides whether the next message is blocked.
	 */
	ArrayList<Player> antispam = new ArrayList<Player>();

	@Override
	public void onEnable(){	
		// Without Vault the method returns before registering listeners or writing the config, so
		// the plugin stays loaded but handles no chat or join events.
		if(Bukkit.getServer().getPluginManager().getPlugin("Vault") ==  null){
			System.err.println("Vault isn't installed on the Server.");
			System.err.println("Please install Vault. http://www.curse.com/bukkit-plugins/minecraft/vault");
			return;
		}
		getServer().getPluginManager().registerEvents(this, this);
		// conf() runs before the blacklist file is created because saveConfig writes config.yml
		// into the data folder, which has to exist for createNewFile to place blacklist.txt beside
		// it.
		conf();
		
		File file = new File(getDataFolder()+"/blacklist.txt");
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				System.err.println("[sChat] Can't create blacklist.txt.");
			}
		}
		Scanner s;
		try {
			s = new Scanner(file);
			while(s.hasNextLine()){
				String line = s.nextLine();
				// Blank lines are skipped because an empty entry would be contained in every
				// message and block all chat.
				if(!line.isEmpty()){
					blacklist.add(line);
				}
			}
			s.close();		
		} catch (FileNotFoundException e) {
		}
	}
	
	public void onDisable(){
		
	}
	
	/**
	 * Rereads config.yml from disk, registers a default for every key the plugin reads and saves,
	 * so keys missing from the file are written back while values already there are kept; used
	 * both at startup and by /sc reload.
	 */
	private void conf(){
		this.reloadConfig();
		getConfig().options().header("sChat Config"); 
		getConfig().addDefault("sChat.General.Prefix", "&3[sChat]&b");
		getConfig().addDefault("sChat.General.ChatFormat", "[World] | [Prefix]&f[Name][Suffix]> [DefaultChatColor][Message]");
		getConfig().addDefault("sChat.General.Default-Chat-Color", "&f");
		getConfig().addDefault("sChat.Blacklist.Enable", true);
		getConfig().addDefault("sChat.Blacklist.Message", "[Prefix] &cPlease watch your choice of words. [Words]");
		getConfig().addDefault("sChat.AntiCapsLock.Enable", true);
		getConfig().addDefault("sChat.AntiCapsLock.Message", "[Prefix] &cPlease dont write in Capslock.");	
		getConfig().addDefault("sChat.AntiSpam.Enable", true);
		getConfig().addDefault("sChat.AntiSpam.Delay", 1);
		getConfig().addDefault("sChat.AntiSpam.Message", "[Prefix] &cPlease write not so fast.");	
		getConfig().addDefault("sChat.Join/Leave.EnableCustomMessages", true);
		getConfig().addDefault("sChat.Join/Leave.Join-Message", "&e[Player] joined the game.");
		getConfig().addDefault("sChat.Join/Leave.Leave-Message", "&e[Player] left the game.");
		getConfig().addDefault("sChat.Join/Leave.Kick-Message", "&e[Player] &cwas kicked from the Server. Reason: &e[Reason]");
		getConfig().addDefault("sChat.Highlight.Enable", true);
		getConfig().addDefault("sChat.Highlight.Admin-Color", "&4");
		getConfig().addDefault("sChat.Highlight.Mod-Color", "&5");
		getConfig().addDefault("sChat.Highlight.User-Color", "&2");
		getConfig().addDefault("sChat.ChatColor.Colornames.Black", "Black");
		getConfig().addDefault("sChat.ChatColor.Colornames.Dark_Blue", "Dark_Blue");
		getConfig().addDefault("sChat.ChatColor.Colornames.Dark_Green", "Dark_Green");
		getConfig().addDefault("sChat.ChatColor.Colornames.Teal", "Teal");
		getConfig().addDefault("sChat.ChatColor.Colornames.Dark_Red", "Dark_Red");
		getConfig().addDefault("sChat.ChatColor.Colornames.Purple", "Purple");
		getConfig().addDefault("sChat.ChatColor.Colornames.Gold", "Gold");
		getConfig().addDefault("sChat.ChatColor.Colornames.Gray", "Gray");
		getConfig().addDefault("sChat.ChatColor.Colornames.Dark_Gray", "Dark_Gray");
		getConfig().addDefault("sChat.ChatColor.Colornames.Blue", "Blue");
		getConfig().addDefault("sChat.ChatColor.Colornames.Green", "Green");
		getConfig().addDefault("sChat.ChatColor.Colornames.Aqua", "Aqua");
		getConfig().addDefault("sChat.ChatColor.Colornames.Red", "Red");
		getConfig().addDefault("sChat.ChatColor.Colornames.Pink", "Pink");
		getConfig().addDefault("sChat.ChatColor.Colornames.Yellow", "Yellow");
		getConfig().addDefault("sChat.ChatColor.Colornames.White", "White");
		getConfig().addDefault("sChat.ChatColor.Colornames.Chaotic", "Chaotic");
		getConfig().addDefault("sChat.ChatColor.Colornames.Bold", "Bold");
		getConfig().addDefault("sChat.ChatColor.Colornames.Strike", "Strike");
		getConfig().addDefault("sChat.ChatColor.Colornames.Underline", "Underline");
		getConfig().addDefault("sChat.ChatColor.Colornames.Italic", "Italic");
		getConfig().addDefault("sChat.ChatColor.Colornames.Reset", "Reset"); 
		getConfig().addDefault("sChat.Messages.ChatClear", "&cChat was cleared by &a[Player]&c.");
		getConfig().addDefault("sChat.Messages.NoPermission", "[Prefix] &cYou dont have permission to execute this command.");
		getConfig().addDefault("sChat.Messages.Help_Site_1", "Site (1/3) Type &? [n] to choose a site.");
		getConfig().addDefault("sChat.Messages.Help_Site_2", "Site (2/3) Type &? [n] to choose a site.");
		getConfig().addDefault("sChat.Messages.Help_Site_3", "Site (3/3) Type &? [n] to choose a site.");
		getConfig().addDefault("sChat.Messages.Reload", "[Prefix] Plugin successful reloaded.");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		// The sender may be the console as well as a player; prefix and no-permission text are
		// built up front because several branches below send them.
		String prefix = getConfig().getString("sChat.General.Prefix").replace("&", "§");
		String noperm = getConfig().getString("sChat.Messages.NoPermission").replace("&", "§").replace("[Prefix]", prefix);
		
		 if(cmd.getName().equalsIgnoreCase("sChat")){
				// A bare /sChat shows help; subcommands are matched case-insensitively, and an
				// unknown subcommand sends nothing.
				if(args.length == 0){
					if(p.hasPermission("sChat.help")){
						p.sendMessage("§b[========= " + prefix + " §b=========]");
						p.sendMessage("§b/sc reload - Reload the Plugin");
						p.sendMessage("§b/sc info   - Plugin Info");
					}else{
						p.sendMessage(noperm);
					}
			}
			else if(args[0].equalsIgnoreCase("reload")){
				if(p.hasPermission("sChat.reload")){
					conf();
					// [Prefix] is replaced before the & to § step, which is harmless here because
					// prefix was already converted above.
					p.sendMessage(getConfig().getString("sChat.Messages.Reload").replace("[Prefix]", prefix).replace("&", "§"));	
					return true;
				}else{
					p.sendMessage(noperm);
					return true;
				}
			}
			else if(args[0].equalsIgnoreCase("info")){
				p.sendMessage(prefix + " " + getDescription().getName() + " v" + getDescription().getVersion() + " by " + String.join(", ", getDescription().getAuthors()));
				return true;
			}
		}
		 
		 if(cmd.getName().equalsIgnoreCase("chatclear")){
			 if(p.hasPermission("sChat.chatclear")){
				 if(args.length == 0){
					 // 150 broadcasts of blank text push earlier chat out of every client's
					 // visible history before the notice is sent.
					 for (int clear = 0; clear < 150; clear++) {  
				            Bukkit.broadcastMessage("          ");  
				        }  
					 Bukkit.broadcastMessage(getConfig().getString("sChat.Messages.ChatClear").replace("&", "§").replace("[Player]", p.getName()));
					 return true;
				 }
			 }else{
					p.sendMessage(noperm);
			 }
		 }
		 
		// Returning true in every path means Bukkit never prints the command's usage text.
		return true;
	}
	
	/**
	 * HIGHEST priority runs this after lower-priority listeners, so its cancellations, message
	 * rewrites and format have the later say; the event is asynchronous, so this code runs off the
	 * main server thread.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(final AsyncPlayerChatEvent e){
		String prefix = getConfig().getString("sChat.General.Prefix").replace("&", "§");
		String msg = e.getMessage();
		// Split on single spaces for highlighting: "a  b" gives ["a", "", "b"], so doubled spaces
		// survive the rejoin below, but trailing spaces are dropped.
		String[] splitmsg = msg.split(" ");
		boolean errormsg = false;
		final Player p = e.getPlayer();
		ArrayList<String> bwords = new ArrayList<String>();
		int upper = 0;
		int lower = 0;
		// Tracks whether any filter cancelled the message; only uncancelled messages are
		// highlighted, coloured and formatted.
		boolean canceled = false;
		
		if(getConfig().getBoolean("sChat.AntiSpam.Enable") && !p.hasPermission("sChat.AntiSpam.ignore")){
			// A player still in the list spoke again inside the cooldown; otherwise they are added
			// and a main-thread task removes them after Delay seconds (Delay 1 gives 20*1 = 20
			// ticks).
			if(antispam.contains(p)){
				e.setCancelled(true);
				canceled = true;
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("sChat.AntiSpam.Message").replace("[Prefix]", prefix)));
		}else{
			antispam.add(p);
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
			public void run(){
				antispam.remove(p);
			}}, 20*getConfig().getInt("sChat.AntiSpam.Delay"));
		}}
		
		if(getConfig().getBoolean("sChat.Blacklist.Enable") && !p.hasPermission("sChat.blacklist.ignore")){
			for(String s : blacklist){
				// Every blacklist entry is checked without stopping at the first hit, so the
				// warning can name all matches, e.g. entries "abc" and "xyz" both found give
				// "[abc, xyz]" from bwords.toString().
				if(msg.toLowerCase().contains(s.toLowerCase())){
					e.setCancelled(true);
					canceled = true;
					errormsg = true;
					bwords.add(s);
			}}
			if(errormsg){
				p.sendMessage(getConfig().getString("sChat.Blacklist.Message").replace("&", "§").replace("[Prefix]", prefix).replace("[Words]", bwords.toString()));
			}
		}
		
		if(!p.hasPermission("sChat.antiCapsLock.ignore")){
			// Messages of four characters or fewer skip the caps check, which also lets the help
			// commands "&?" and "&? 1" through.
			if(e.getMessage().length() > 4){
			if(getConfig().getBoolean("sChat.AntiCapsLock.Enable")){
			for(int i = 0; i < e.getMessage().length(); i++){
				// Anything that is not an uppercase letter, including spaces, digits and
				// punctuation, counts toward lower: "HELLO there" gives upper 5, lower 6 and
				// passes, while "HELLO you" gives upper 5, lower 4 and is cancelled.
				if(Character.isUpperCase(e.getMessage().charAt(i))){
					upper++;
				}else{
					lower++;
				}
			}
			if(upper >= lower){
				e.setCancelled(true);
				canceled = true;
				p.sendMessage(getConfig().getString("sChat.AntiCapsLock.Message").replace("&", "§").replace("[Prefix]", prefix));
			}
		}}}
		if(!canceled){
		if(getConfig().getBoolean("sChat.Highlight.Enable")){
			String endmsg = "";
			String fullendmsg = "";
			// Each word that exactly equals an online player's name, case-sensitively, is wrapped
			// in that player's rank colour followed by the default chat colour; admin is checked
			// before mod, so a player with both gets the admin colour. Example with Steve as mod
			// and defaults: "hi Steve" becomes "hi §5Steve§f".
			for(String splited : splitmsg){
				for(Player players : Bukkit.getOnlinePlayers()){
				if(splited.equals(players.getName())){
					if(players.hasPermission("sChat.highlight.admin")){
						endmsg = getConfig().getString("sChat.Highlight.Admin-Color").replace("&", "§") + splited + getConfig().getString("sChat.General.Default-Chat-Color").replace("&", "§");
					}else if(players.hasPermission("sChat.highlight.mod")){
						endmsg = getConfig().getString("sChat.Highlight.Mod-Color").replace("&", "§") + splited + getConfig().getString("sChat.General.Default-Chat-Color").replace("&", "§");
					}else{
						endmsg = getConfig().getString("sChat.Highlight.User-Color").replace("&", "§") + splited + getConfig().getString("sChat.General.Default-Chat-Color").replace("&", "§");
					}
					// stop here so later players don't overwrite the highlighted word
					break;
				}else{
					// A non-matching player resets endmsg to the plain word, so only a match
					// followed by the break leaves a coloured value.
					endmsg = splited;
				}}
				// Words are joined with a leading space, which substring(1) removes; setMessage
				// runs after every word, so the last call holds the full rebuilt message.
				fullendmsg = fullendmsg + " " + endmsg;
				e.setMessage(fullendmsg.substring(1));
			}
		}
			// Each colour or style code is converted only when the sender has its named permission
			// or its single-character one, so a player with just sChat.color.c turns "&cHi &aX"
			// into "§cHi &aX". Highlighting ran first, so names it coloured already carry § codes.
			if(p.hasPermission("sChat.color.black") || p.hasPermission("sChat.color.0")){
				e.setMessage(e.getMessage().replace("&0", "§0"));
			}	
				
			if(p.hasPermission("sChat.color.darkblue") || p.hasPermission("sChat.color.1")){
				e.setMessage(e.getMessage().replace("&1", "§1"));
			}
			
			if(p.hasPermission("sChat.color.darkgreen") || p.hasPermission("sChat.color.2")){
				e.setMessage(e.getMessage().replace("&2", "§2"));
			}
			
			if(p.hasPermission("sChat.color.teal") || p.hasPermission("sChat.color.3")){
				e.setMessage(e.getMessage().replace("&3", "§3"));
			}
			
			if(p.hasPermission("sChat.color.darkred") || p.hasPermission("sChat.color.4")){
				e.setMessage(e.getMessage().replace("&4", "§4"));
			}
			
			if(p.hasPermission("sChat.color.purple") || p.hasPermission("sChat.color.5")){
				e.setMessage(e.getMessage().replace("&5", "§5"));
			}
			
			if(p.hasPermission("sChat.color.gold") || p.hasPermission("sChat.color.6")){
				e.setMessage(e.getMessage().replace("&6", "§6"));
			}
			
			if(p.hasPermission("sChat.color.gray") || p.hasPermission("sChat.color.7")){
				e.setMessage(e.getMessage().replace("&7", "§7"));
			}
			
			if(p.hasPermission("sChat.color.darkgray") || p.hasPermission("sChat.color.8")){
				e.setMessage(e.getMessage().replace("&8", "§8"));
			}
			
			if(p.hasPermission("sChat.color.blue") || p.hasPermission("sChat.color.9")){
				e.setMessage(e.getMessage().replace("&9", "§9"));
			}
			
			if(p.hasPermission("sChat.color.green") || p.hasPermission("sChat.color.a")){
				e.setMessage(e.getMessage().replace("&a", "§a"));
			}
			
			if(p.hasPermission("sChat.color.aqua") || p.hasPermission("sChat.color.b")){
				e.setMessage(e.getMessage().replace("&b", "§b"));
			}
			
			if(p.hasPermission("sChat.color.red") || p.hasPermission("sChat.color.c")){
				e.setMessage(e.getMessage().replace("&c", "§c"));
			}
			
			if(p.hasPermission("sChat.color.pink") || p.hasPermission("sChat.color.d")){
				e.setMessage(e.getMessage().replace("&d", "§d"));
			}
			
			if(p.hasPermission("sChat.color.yellow") || p.hasPermission("sChat.color.e")){
				e.setMessage(e.getMessage().replace("&e", "§e"));
			}
			
			if(p.hasPermission("sChat.color.white") || p.hasPermission("sChat.color.f")){
				e.setMessage(e.getMessage().replace("&f", "§f"));
			}
			
			if(p.hasPermission("sChat.color.chaotic") || p.hasPermission("sChat.color.k")){
				e.setMessage(e.getMessage().replace("&k", "§k"));
			}
			
			if(p.hasPermission("sChat.color.strike") || p.hasPermission("sChat.color.m")){
				e.setMessage(e.getMessage().replace("&m", "§m"));
			}
			
			if(p.hasPermission("sChat.color.italic") || p.hasPermission("sChat.color.o")){
				e.setMessage(e.getMessage().replace("&o", "§o"));
			}
			
			if(p.hasPermission("sChat.color.bold") || p.hasPermission("sChat.color.l")){
				e.setMessage(e.getMessage().replace("&l", "§l"));
			}
			
			if(p.hasPermission("sChat.color.underline") || p.hasPermission("sChat.color.n")){
				e.setMessage(e.getMessage().replace("&n", "§n"));
			}
			
			if(p.hasPermission("sChat.color.reset") || p.hasPermission("sChat.color.r")){
				e.setMessage(e.getMessage().replace("&r", "§r"));
			}
						
			// Formatting needs Vault's Chat provider; if none is registered, the server's default
			// format stays in place.
			RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(Chat.class);
			if (chatProvider != null) {
			  Chat chat = chatProvider.getProvider();
			  String chatFormat = getConfig().getString("sChat.General.ChatFormat");
			  // Every inserted value has % doubled because the result is used as a String.format
			  // pattern in which %2$s stands for the message. translateAlternateColorCodes covers
			  // the format and the Vault prefix and suffix, while [DefaultChatColor] and [World]
			  // are substituted after that call, which is why the default colour is converted by
			  // hand.
			  e.setFormat(ChatColor.translateAlternateColorCodes('&',chatFormat.replace("[Prefix]", chat.getPlayerPrefix(p).replace("%", "%%")).replace("[Name]", p.getName().replace("%", "%%")).replace("[Suffix]", chat.getPlayerSuffix(p).replace("%", "%%"))).replace("[Message]", "%2$s").replace("[DefaultChatColor]", getConfig().getString("sChat.General.Default-Chat-Color").replace("&", "§").replace("%", "%%")).replace("[World]", p.getWorld().getName().replace("%", "%%")));
			}
		}
		
			// The help pages are checked outside the uncancelled block, so they answer even when a
			// filter cancelled the message, and cancelling here keeps the &? text out of public
			// chat.
			if(e.getMessage().equals("&?") || e.getMessage().equals("&? 1")){
				p.sendMessage("§b----- " + prefix + " §b-----§r");
				p.sendMessage("&0 - §0" + getConfig().getString("sChat.ChatColor.Colornames.Black") + "§r");
				p.sendMessage("&1 - §1" + getConfig().getString("sChat.ChatColor.Colornames.Dark_Blue") + "§r");
				p.sendMessage("&2 - §2" + getConfig().getString("sChat.ChatColor.Colornames.Dark_Green") + "§r");
				p.sendMessage("&3 - §3" + getConfig().getString("sChat.ChatColor.Colornames.Teal") + "§r");
				p.sendMessage("&4 - §4" + getConfig().getString("sChat.ChatColor.Colornames.Dark_Red") + "§r");
				p.sendMessage("&5 - §5" + getConfig().getString("sChat.ChatColor.Colornames.Purple") + "§r");
				p.sendMessage("&6 - §6" + getConfig().getString("sChat.ChatColor.Colornames.Gold") + "§r");
				p.sendMessage("&7 - §7" + getConfig().getString("sChat.ChatColor.Colornames.Gray") + "§r");
				p.sendMessage("&8 - §8" + getConfig().getString("sChat.ChatColor.Colornames.Dark_Gray") + "§r");
				p.sendMessage("&9 - §9" + getConfig().getString("sChat.ChatColor.Colornames.Blue") + "§r");
				// "&?" is parked as [x] while & becomes § and then put back, so the page footer
				// still shows the literal command to type.
				p.sendMessage(getConfig().getString("sChat.Messages.Help_Site_1").replace("&?", "[x]").replace("&", "§").replace("[x]", "&?"));
				p.sendMessage("§b----- " + prefix + " §b-----§r");
				e.setCancelled(true);
			}
			
			// Page two lists the letter colour codes a to f, which are served on the same rules as
			// page one.
			if(e.getMessage().equals("&? 2")){
				p.sendMessage("§b----- " + prefix + " §b-----§r");
				p.sendMessage("&a - §a" + getConfig().getString("sChat.ChatColor.Colornames.Green") + "§r");
				p.sendMessage("&b - §b" + getConfig().getString("sChat.ChatColor.Colornames.Aqua") + "§r");
				p.sendMessage("&c - §c" + getConfig().getString("sChat.ChatColor.Colornames.Red") + "§r");
				p.sendMessage("&d - §d" + getConfig().getString("sChat.ChatColor.Colornames.Pink") + "§r");
				p.sendMessage("&e - §e" + getConfig().getString("sChat.ChatColor.Colornames.Yellow") + "§r");
				p.sendMessage("&f - §f" + getConfig().getString("sChat.ChatColor.Colornames.White") + "§r");
				p.sendMessage(getConfig().getString("sChat.Messages.Help_Site_2").replace("&?", "[x]").replace("&", "§").replace("[x]", "&?"));
				p.sendMessage("§b----- " + prefix + " §b-----§r");
				e.setCancelled(true);
			}
			
			// Page three lists the style codes k to o and the reset code r.
			if(e.getMessage().equals("&? 3")){
				p.sendMessage("§b----- " + prefix + " §b-----§r");
				p.sendMessage("&k - §k" + getConfig().getString("sChat.ChatColor.Colornames.Chaotic") + "§r");
				p.sendMessage("&l - §l" + getConfig().getString("sChat.ChatColor.Colornames.Bold") + "§r");
				p.sendMessage("&m - §m" + getConfig().getString("sChat.ChatColor.Colornames.Strike") + "§r");
				p.sendMessage("&n - §n" + getConfig().getString("sChat.ChatColor.Colornames.Underline") + "§r");
				p.sendMessage("&o - §o" + getConfig().getString("sChat.ChatColor.Colornames.Italic") + "§r");
				p.sendMessage("&r - §r" + getConfig().getString("sChat.ChatColor.Colornames.Reset") + "§r");
				p.sendMessage(getConfig().getString("sChat.Messages.Help_Site_3").replace("&?", "[x]").replace("&", "§").replace("[x]", "&?"));
				p.sendMessage("§b----- " + prefix + " §b-----§r");
				e.setCancelled(true);	
			}
		}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent e){
		// At HIGHEST priority the configured join text replaces any message set by lower-priority
		// listeners; with the option off, the event's own message is left untouched.
		if(getConfig().getBoolean("sChat.Join/Leave.EnableCustomMessages")){
		e.setJoinMessage(getConfig().getString("sChat.Join/Leave.Join-Message").replace("&", "§").replace("[Player]", e.getPlayer().getName()));
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent e){
		if(getConfig().getBoolean("sChat.Join/Leave.EnableCustomMessages")){
		// Mirrors the join handler, using the Leave-Message text with [Player] filled from the
		// departing player's name.
		e.setQuitMessage(getConfig().getString("sChat.Join/Leave.Leave-Message").replace("&", "§").replace("[Player]", e.getPlayer().getName()));
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerKick(PlayerKickEvent e){
		if(getConfig().getBoolean("sChat.Join/Leave.EnableCustomMessages")){
		// [Reason] takes the kick reason from the event, and because it is inserted after the & to
		// § step, any & in the reason stays literal.
		e.setLeaveMessage(getConfig().getString("sChat.Join/Leave.Kick-Message").replace("&", "§").replace("[Player]", e.getPlayer().getName()).replace("[Reason]", e.getReason()));
		}
	}
}
