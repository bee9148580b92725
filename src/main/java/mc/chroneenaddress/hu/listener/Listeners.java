package mc.chroneenaddress.hu.listener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import mc.chroneenaddress.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;

public class Listeners implements Listener {
	@EventHandler
	public void onPlayerPreLogin(PlayerPreLoginEvent e) {
		// Only names with an entry under "emberek.<name>" are checked; the stored value is a host
		// or address that must match the connecting one.
		if (Main.getPlayers().get("emberek." + e.getName()) != null) {
			String címe = "";
			// If the stored value cannot be resolved, it is compared as it is, so the login is
			// refused.
			try {
				címe = InetAddress.getByName(Main.getPlayers()
						.getString("emberek." + e.getName())).getHostAddress();
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
				címe = Main.getPlayers().getString("emberek." + e.getName());
			}
			// A protected name is connecting from an address other than the stored one
			if (!e.getAddress().getHostAddress().equals(címe)) {
				// The login is refused with the KICK_FULL result and the kick reason from the
				// config.
				e.setResult(PlayerPreLoginEvent.Result.KICK_FULL);
				// After the '&' codes are translated, any '&' still left also becomes '§', so
				// "&cX" and "a & b" both end up with '§'.
				e.setKickMessage(ChatColor.translateAlternateColorCodes('&',
						Main.getPlugin().getConfig()
								.getString("Kidobás.Indok")).replace('&', '§'));
				// When "Cím-bannolás" is on, the connecting address is banned, not the stored one.
				if (Main.getPlugin().getConfig().getBoolean("Cím-bannolás")) {
					Main.getPlugin().getServer()
							.banIP(e.getAddress().getHostAddress());
				}
				// If several online players match, the last one found in the loop is kept.
				Player targetPlayer = null;
				for (Player akiJatszik : Main.getPlugin().getServer()
						.getOnlinePlayers()) {
					// The player's ip is matched against the stored address.
					if (akiJatszik.getAddress().getAddress().getHostAddress()
							.equals(címe)) {
						targetPlayer = akiJatszik;
					}
				}
				for (Player értesít : Main.getPlugin().getServer()
						.getOnlinePlayers()) {
					if (értesít.hasPermission("chroneenip.notify")
							|| értesít.isOp()) {
						if (targetPlayer != null) {
							értesít.sendMessage(ChatColor
									.translateAlternateColorCodes(
											'&',
											Main.getPlugin()
													.getConfig()
													.getString(
															"Értesítés-küldés.Próbált-csatlakozni"))
									.replace('&', '§')
									.replace("%ember%",
											targetPlayer.getName() + "")
									.replace("%hacker%", e.getName() + "")
									.replace("%cím%", címe + ""));
						} else {
							értesít.sendMessage(ChatColor
									.translateAlternateColorCodes(
											'&',
											Main.getPlugin()
													.getConfig()
													.getString(
															"Értesítés-küldés.Próbált-valaki-csatlakozni"))
									.replace('&', '§')
									.replace("%hacker%", e.getName() + "")
									.replace("%cím%", címe + ""));
						}
					}
				}
				if (targetPlayer != null) {
					log(ChatColor
							.translateAlternateColorCodes(
									'&',
									Main.getPlugin()
											.getConfig()
											.getString(
													"Értesítés-küldés.Próbált-csatlakozni"))
							.replace('&', '§')
							.replace("%ember%", targetPlayer.getName() + "")
							.replace("%hacker%", e.getName() + "")
							.replace("%cím%", címe));
				} else {
					log(ChatColor
							.translateAlternateColorCodes(
									'&',
									Main.getPlugin()
											.getConfig()
											.getString(
													"Értesítés-küldés.Próbált-máshonnan-csatlakozni"))
							.replace('&', '§').replace("%hacker%", e.getName())
							.replace("%cím%", címe));
				}
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (Main.getPlayers().get("emberek." + e.getPlayer().getName()) != null) {
			e.getPlayer().sendMessage(
					ChatColor
							.translateAlternateColorCodes(
									'&',
									Main.getPlugin().getConfig()
											.getString("Karakter-védelem.Védelem-alatt"))
							.replace('&', '§'));
		}
		// Only the ip of the socket address is kept, without the port
		String címe = e.getPlayer().getAddress().getAddress()
				.getHostAddress();
		for (Player akiJatszik : Bukkit.getOnlinePlayers()) {
			final String akiJatszikCíme = akiJatszik.getAddress().getAddress()
					.getHostAddress();
			if (akiJatszikCíme.equals(címe)) {
				// The joining player is already online here and matches its own address. Only the
				// first matching player counts: if that is the joiner, nothing is sent.
				if (e.getPlayer().getName().equalsIgnoreCase(akiJatszik.getName())){
					return;
				}
				for (Player értesít : Main.getPlugin().getServer()
						.getOnlinePlayers()) {
					if (értesít.hasPermission("chroneenip.notify")
							|| értesít.isOp()) {
							értesít.sendMessage(ChatColor
									.translateAlternateColorCodes(
											'&',
											Main.getPlugin()
													.getConfig()
													.getString(
															"Értesítés-küldés.Próbált-csatlakozni"))
									.replace('&', '§')
									.replace("%ember%",
											e.getPlayer().getName() + "")
									.replace("%hacker%", akiJatszik.getName() + "")
									.replace("%cím%", címe + ""));
					}
				}
				return;
			}
		}
	}

	private void log(String szoveg) {
		// The text goes to the server log first, so it is kept even if the file write fails.
		Main.getPlugin().getLogger().log(Level.SEVERE, szoveg);
		try {
			File adatFajl = Main.getPlugin().getDataFolder();
			if (!adatFajl.exists()) {
				adatFajl.mkdir();
			}
			File szovegFajl = new File(adatFajl, "bannolva.txt");
			if (!szovegFajl.exists()) {
				szovegFajl.createNewFile();
			}
			// Append mode keeps earlier entries; each line looks like "[MM-dd-yyyy HH:mm:ss]
			// text".
			PrintWriter irás = new PrintWriter(
					new FileWriter(szovegFajl, true));
			Date dateNow = new Date();
			DateFormat formatDate = new SimpleDateFormat("MM-dd-yyyy");
			DateFormat formatTime = new SimpleDateFormat("HH:mm:ss");
			irás.println("[" + formatDate.format(dateNow) + " "
					+ formatTime.format(dateNow) + "] " + szoveg);
			irás.flush();
			irás.close();
		} catch (IOException ioe) {
			Main.getPlugin()
					.getLogger()
					.log(Level.SEVERE,
							ChatColor.translateAlternateColorCodes('&', Main
									.getPlugin().getConfig()
									.getString("Hibák.Szerkesztés-sikertelen"))
									.replace('&', '§'));
			ioe.printStackTrace();
		}
	}

}
