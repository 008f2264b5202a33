// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String msg);

	boolean hasPermission(String node);

	String getName();
}
