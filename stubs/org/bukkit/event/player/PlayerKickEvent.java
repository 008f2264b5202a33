// Stand-in for Bukkit's PlayerKickEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, it cannot be cancelled.
 */
public class PlayerKickEvent extends PlayerEvent {
	private final String reason;
	private String leaveMessage;

	public PlayerKickEvent(Player player, String reason, String leaveMessage){
		super(player);
		this.reason = reason;
		this.leaveMessage = leaveMessage;
	}

	public String getReason(){
		return reason;
	}

	public String getLeaveMessage(){
		return leaveMessage;
	}

	public void setLeaveMessage(String leaveMessage){
		this.leaveMessage = leaveMessage;
	}
}
