// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player. Only ops hold permissions; what the player is sent is printed as "[name] text". */
public class Player implements CommandSender {
	private final String name;
	private final InetSocketAddress address;
	private boolean op;
	private Inventory openInventory;

	public Player(String name, InetSocketAddress address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** Opens the inventory and prints its title and a line for each filled slot. */
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage(inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				System.out.println(slot + ": " + item.getItemMeta().getDisplayName() + " | " + String.join(", ", item.getItemMeta().getLore()));
			}
		}
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		if (openInventory != null) {
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
			openInventory = null;
		}
	}
}
