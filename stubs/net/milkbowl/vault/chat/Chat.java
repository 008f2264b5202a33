// Stand-in for Vault's Chat service: the prefix and suffix of a player.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {
	public abstract String getPlayerPrefix(Player p);

	public abstract String getPlayerSuffix(Player p);
}
