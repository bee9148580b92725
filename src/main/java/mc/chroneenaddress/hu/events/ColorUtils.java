/*
 * One static helper that applies Bukkit's colour-code translation with '&' as the marker
 * character.
 */
package mc.chroneenaddress.hu.events;

import org.bukkit.ChatColor;

public class ColorUtils {
	// Az '&' színkódokat '§' kódokká alakítja
	public static String translateColorCodes(String szöveg) {
		return ChatColor.translateAlternateColorCodes('&', szöveg);
	}
}
