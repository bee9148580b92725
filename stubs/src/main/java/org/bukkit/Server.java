// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Logger getLogger();

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Collection<? extends Player> getOnlinePlayers();

	/** An online player whose name starts with the given text, the exact name first. */
	Player getPlayer(String name);

	Player getPlayerExact(String name);

	void banIP(String address);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	String getName();

	String getVersion();

	boolean getOnlineMode();

	void shutdown();
}
