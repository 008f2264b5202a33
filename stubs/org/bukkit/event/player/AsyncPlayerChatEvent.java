// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line, its format and whether it is cancelled.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	private String message;
	private String format = "<%1$s> %2$s";
	private boolean cancelled;

	public AsyncPlayerChatEvent(Player player, String message){
		super(player);
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getFormat(){
		return format;
	}

	/**
	 * Stores any format unchecked; Bukkit's tests it with String.format and throws.
	 */
	public void setFormat(String format){
		this.format = format;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
