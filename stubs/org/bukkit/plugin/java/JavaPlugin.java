// Stand-in for Bukkit's JavaPlugin: a plug-in's description, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private PluginDescriptionFile desc;
	private File folder;
	private FileConfiguration config;

	public void init(PluginDescriptionFile desc, File folder){
		this.desc = desc;
		this.folder = folder;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription(){
		return desc;
	}

	public File getDataFolder(){
		return folder;
	}

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads only the data folder's file; Bukkit's also takes defaults from the jar's config.yml.
	 */
	public void reloadConfig(){
		config = FileConfiguration.load(new File(folder, "config.yml"));
	}

	public void saveConfig(){
		try {
			getConfig().save(new File(folder, "config.yml"));
		} catch (IOException e) {
			System.err.println("Can't save config.yml: " + e);
		}
	}
}
