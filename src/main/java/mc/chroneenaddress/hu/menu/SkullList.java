/*
 * Builds a fresh player-head item for a menu: the head shows the given player's skin, a display
 * name from the plugin config, and a one-line lore with the player's IP address. The server
 * version is read from the package name of the server class, and the first matching prefix branch
 * picks the material. Versions 1.8 to 1.12 use SKULL_ITEM and 1.13 to 1.19 use LEGACY_SKULL_ITEM,
 * both with data value 3. In every branch the same two config keys are read through
 * Main.getPlugin(), color codes are translated, and the %ember% and %cím% placeholders are filled
 * in. No state is kept between calls.
 */
package mc.chroneenaddress.hu.menu;

import java.util.ArrayList;
import java.util.List;

import mc.chroneenaddress.hu.Main;
import mc.chroneenaddress.hu.events.ColorUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullList implements Listener {
	/**
	 * Returns a new ItemStack on each call, or null when the version matches no branch. The player
	 * must have a socket address, because every branch calls getAddress().getAddress().
	 */
	public static ItemStack inGui(Player player) {
		// The server implementation's package name carries the version, e.g. "v1_12_R1"
		String version = Bukkit.getServer().getClass().getName();
		// For "org.bukkit.craftbukkit.v1_12_R1.CraftServer" the split gives five parts, and index
		// 3 is "v1_12_R1". A class name with fewer than four dot-separated parts throws
		// ArrayIndexOutOfBoundsException here.
		version = version.split("\\.")[3];
		
		// The checks test prefixes, so "v1_8_R3" matches here. No branch tests a bare "v1_1", so
		// "v1_10" through "v1_19" reach their own branches instead of matching an earlier prefix.
		if (version.startsWith("v1_8")){
			// Resolving the material by name lets the same code load on APIs that lack one of the
			// constants. An unknown name makes Material.valueOf throw IllegalArgumentException.
			// Data value 3 selects the player-head variant of the legacy skull item.
			ItemStack head = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			// ChatColor turns "&" followed by a valid code into "§". The replace('&','§') then
			// converts any remaining "&" as well, so "&z" becomes "§z". The display name is
			// inserted after both steps, so an "&" inside it stays literal. For example, "&aHi
			// %ember%" with the name Steve becomes "§aHi Steve".
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			// Setting the owner by name makes the client render that player's skin on the head.
			meta.setOwner(player.getName());
				
        	// The %cím% placeholder gets the ip of the socket address, without the port.
        	lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
        	// The lore holds exactly one line. The IP text is substituted after color translation,
        	// so it is never read as color codes.
        	meta.setLore(lore);
        	
			// getItemMeta hands back a copy, so none of the name, owner or lore changes reach the
			// item until the meta is written back here.
			head.setItemMeta(meta);

			return head;
		}
		
		else if (version.startsWith("v1_9")){
			ItemStack head = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			// Only this branch translates color codes through ColorUtils.translateColorCodes
			// instead of ChatColor. Its output still gets the same "&" to "§" pass and placeholder
			// replacement as the other branches.
			meta.setDisplayName(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
			lore.add(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		    
		    meta.setLore(lore);
		        
			head.setItemMeta(meta);
			
			return head;		
		}
		
		else if (version.startsWith("v1_10")){
			// The steps match the v1_8 branch. "v1_10_R1" lands here because "v1_1" is never
			// tested as a prefix.
			ItemStack head = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
		    
			head.setItemMeta(meta);
			
			return head;
		}
		
		else if (version.startsWith("v1_11")){
			// The 1.11 branch builds the same item as 1.10, with the same material name and data
			// value.
			ItemStack head = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);
			
			return head;
		}
		
		else if (version.startsWith("v1_12")){
			// Version 1.12 is the last branch that uses the plain SKULL_ITEM name.
			ItemStack head = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);
			
			return head;
		}
		
		else if (version.startsWith("v1_13")){
			// From 1.13 the old SKULL_ITEM constant is exposed as LEGACY_SKULL_ITEM. The (short) 3
			// data value keeps its legacy meaning of a player head.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);
			
			return head;
		}
		
		else if (version.startsWith("v1_14")){
			// The 1.14 branch uses the same legacy material and steps as 1.13.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);

			return head;
		}
		
		else if (version.startsWith("v1_15")){
			// The 1.15 branch repeats the 1.13 steps, so a change to the name or lore format must
			// be made in every branch.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);
			
			return head;
		}
		
		else if (version.startsWith("v1_16")){
			// The 1.16 branch uses the same legacy skull item with data value 3.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);

			return head;
		}
		
		else if (version.startsWith("v1_17")){
			// The 1.17 branch reads the same two config keys, so edits to those keys apply here
			// too.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);

			return head;
		}
		
		else if (version.startsWith("v1_18")){
			// The 1.18 branch is identical to 1.17.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);

			return head;
		}
		
		else if (version.startsWith("v1_19")){
			// "v1_19" is the last prefix tested. Later versions such as "v1_20_R1" fall through to
			// the null return.
			ItemStack head = new ItemStack(Material.valueOf("LEGACY_SKULL_ITEM"), 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			List<String> lore = new ArrayList<String>();

			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-név")).replace('&', '§').replace("%ember%", player.getDisplayName()+""));
			meta.setOwner(player.getName());
			
		    lore.add(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Játékos-ikon-leírás")).replace('&', '§').replace("%cím%", player.getAddress().getAddress().getHostAddress()+""));
		        
		    meta.setLore(lore);
			
			head.setItemMeta(meta);
			
			return head;
		}
		// Reached for prefixes with no branch, for example "v1_7_R4" or "v1_20_R1". Callers that
		// put the result into an inventory must handle null.
		return null;
	}	
}
