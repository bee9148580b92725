package mc.chroneenaddress.hu.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mc.chroneenaddress.hu.Main;
import mc.chroneenaddress.hu.events.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The menu of /chroneenaddress menu: one head per online player. Players on "open" have it open,
 * and nothing can be taken out of it.
 */
public class Menu implements Listener {

	public static List<Player> open = new ArrayList<Player>();

	public static Inventory menu(Player p) {
		Collection<? extends Player> emberek = Bukkit.getOnlinePlayers();
		// Egy sor 9 hely
		Inventory menü = Bukkit.createInventory(null, (emberek.size() + 8) / 9 * 9, ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Menü-cím")));
		for (Player ember : emberek) {
			ItemStack ikon = SkullList.inGui(ember);
			if (ikon != null) {
				menü.addItem(ikon);
			}
		}
		return menü;
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		if (open.contains(e.getWhoClicked())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		open.remove(e.getPlayer());
	}
}
