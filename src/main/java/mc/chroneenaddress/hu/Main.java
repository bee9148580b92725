/*
 * Bootstraps the plugin. On load it compares fields of the plugin description with fixed expected
 * values, and on enable it prints a console banner, loads emberek.yml into the static players
 * configuration, writes the default config and registers the command executors, tab completer and
 * listeners. The static plugin, players and fileok fields are set only in onEnable. Until onEnable
 * runs, getPlugin and getPlayers return null and savePlayers fails. Other classes reach this
 * shared state through those static accessors.
 */
package mc.chroneenaddress.hu;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import mc.chroneenaddress.hu.commands.Commands;
import mc.chroneenaddress.hu.commands.ProtectCMD;
import mc.chroneenaddress.hu.events.TabComplete;
import mc.chroneenaddress.hu.listener.Listeners;
import mc.chroneenaddress.hu.menu.Menu;
import mc.chroneenaddress.hu.menu.SkullList;
import org.bstats.bukkit.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static final Logger log = Bukkit.getLogger();
	
	public PluginDescriptionFile file = this.getDescription();
	ConsoleCommandSender console = this.getServer().getConsoleSender();
	
	
	private static Main plugin;
	public static FileConfiguration players;
	public static File fileok;
	
	

	// Indításkor -----------------------------------------------------------
	public void onEnable() {
		Bukkit.getServer().getLogger().info("ChroneenAddress sikeresen elindult!");
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lAddress §8]----------+--");
		console.sendMessage("§cFile: §e" + file.getName());
		console.sendMessage("§cVersion: §e" + file.getVersion());
		console.sendMessage("§cAuthor: §e" + file.getAuthors());
		console.sendMessage("§cMain: §e" + file.getMain());
		console.sendMessage("§cDiscord: §e" + file.getWebsite());
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lAddress §8]----------+--");
		// Set before the commands and listeners are registered. Their handlers read configuration
		// through getPlugin.
		plugin = this;
		// The players file sits in the data folder beside config.yml. If the file does not exist
		// yet, loadConfiguration returns an empty configuration, and the first savePlayers creates
		// the file.
		fileok = new File(getDataFolder().getAbsolutePath() + "/emberek.yml");
		players = YamlConfiguration.loadConfiguration(fileok);
		// Copies the bundled config.yml only when none exists on disk, so existing edits are kept.
		this.saveDefaultConfig();
		getCommand("cip").setExecutor(new ProtectCMD());
		getCommand("chroneenaddress").setTabCompleter(new TabComplete());
		getCommand("chroneenaddress").setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(new Listeners(), this);
		// Commands is registered both as executor and as listener, so two separate instances
		// exist. The class has no fields, so the two instances share no state.
		getServer().getPluginManager().registerEvents(new Commands(), this);
		getServer().getPluginManager().registerEvents(new Menu(), this);
		getServer().getPluginManager().registerEvents(new SkullList(), this);
		// Metrics stay on when the metrics key is missing from config.yml.
		if (getConfig().getBoolean("metrics", true)) {
		     new Metrics(this, 14714);
		}
    }
	
	public void onLoad() {
	    // onLoad runs before onEnable. Each check compares one plugin.yml field with a fixed
	    // value, and on a mismatch it logs a warning and calls Bukkit.shutdown.
	    if (!this.file.getVersion().equalsIgnoreCase("7.2")) {
		      log.log(Level.WARNING, "[ChroneenAddress] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
		      Bukkit.shutdown();
		      return;
		    }
		    if (!this.file.getName().equalsIgnoreCase("ChroneenAddress")) {
		      log.log(Level.WARNING, "[ChroneenAddress] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
		      Bukkit.shutdown();
		      return;
		    }
		    // Unlike the first two checks, this one and the next do not return. A single load can
		    // therefore log several warnings and call shutdown more than once.
		    if (!this.file.getMain().equalsIgnoreCase("mc.chroneenaddress.hu.Main")) {
		      log.log(Level.WARNING, "[ChroneenAddress] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
		      Bukkit.shutdown();
		    }
		    
		    // getAuthors returns a list, and contains matches an entry exactly, including case.
		    // The check passes when any one listed author equals the expected name.
		    if (!this.file.getAuthors().contains("ExampleAuthor")) {
		      log.log(Level.WARNING, "[ChroneenAddress] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!");
		      Bukkit.shutdown();
		    }
	  }
	// Leálláskor -----------------------------------------------------------
	@Override
	public void onDisable() {
		Bukkit.getServer().getLogger().info("ChroneenAddress sikeresen leállt!");
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lAddress §8]----------+--");
		console.sendMessage("§cFile: §e" + file.getName());
		console.sendMessage("§cVersion: §e" + file.getVersion());
		console.sendMessage("§cAuthor: §e" + file.getAuthors());
		console.sendMessage("§cMain: §e" + file.getMain());
		console.sendMessage("§cDiscord: §e" + file.getWebsite());
		console.sendMessage("§8--+----------[ §6§lChroneen§4§lAddress §8]----------+--");
	}
	 
	// Variables ------------------------------------------------------------
	public static Main getPlugin() {
		return plugin;
	}

	// Karakterek -----------------------------------------------------------
	public static FileConfiguration getPlayers() {
		return Main.players;
	}

	/**
	 * Writes the whole players configuration to emberek.yml. An IOException is printed and not
	 * rethrown, so callers cannot tell that the save failed.
	 */
	public static void savePlayers() {
		try {
			Main.players.save(Main.fileok);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
