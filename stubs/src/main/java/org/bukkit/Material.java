// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit;

public enum Material {
	SKULL_ITEM
}
