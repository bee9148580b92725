// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

/** The only material here is the skull, so every stack carries skull meta. */
public class ItemStack {
	private SkullMeta meta = new SkullMeta();

	public ItemStack(Material type, int amount, short damage) {
	}

	public SkullMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(SkullMeta meta) {
		this.meta = meta;
	}
}
