// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit.inventory.meta;

import java.util.List;

public class SkullMeta {
	private String displayName;
	private List<String> lore;
	private String owner;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
