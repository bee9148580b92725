// Stand-in for the Bukkit API (not Bukkit itself): only the members that ChroneenAddress and bStats call.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
	PluginDescriptionFile getDescription();

	Logger getLogger();
}
