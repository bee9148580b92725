/*
 * Handles the chroneenaddress command and its four subcommands: alts, reload, menu and help. Each
 * subcommand has its own permission, and all of them sit under chroneenaddress.use. Every reply is
 * a template read from config.yml at call time and passed through ColorUtils.translateColorCodes.
 * Placeholders such as %ember%, %cím% and %version% are substituted after that. For menu, the
 * player is added to Menu.open before the inventory from Menu.menu is opened.
 */
package mc.chroneenaddress.hu.commands;

import mc.chroneenaddress.hu.Main;
import mc.chroneenaddress.hu.events.ColorUtils;
import mc.chroneenaddress.hu.menu.Menu;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements Listener, CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Main registers this executor only for chroneenaddress, so this test passes for every
		// call it receives. The identical test below also passes.
		if(cmd.getName().equalsIgnoreCase("chroneenaddress")) {
			if(cmd.getName().equalsIgnoreCase("chroneenaddress")) {
				if(sender.hasPermission("chroneenaddress.use")) {
					// With no arguments, the usage template is sent and false is returned, which
					// makes Bukkit also print the usage line from plugin.yml. Every other path
					// returns true.
					if(args.length == 0) {
						sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Használat")));
						return false;
					}
					// This player check runs before dispatch, so the console cannot use reload or
					// help, even though those branches never cast to Player.
					if(!(sender instanceof Player)) {
						sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Hibák.Játékosnak-kell-lenni")));
						return true;
					}
					// alts needs exactly one name. "alts <name>" gives length 2, and any other
					// length gets the Alts-használata template.
					if(args[0].equalsIgnoreCase("alts")) {
						if(args.length == 2) {
							if(sender.hasPermission("chroneenaddress.alts")) {
								// getPlayerExact matches the whole name, ignoring case, among
								// online players only. Offline players get the not-found template.
								Player ember = Bukkit.getServer().getPlayerExact(args[1]);
								if(ember != null) {
									// Substitutes the online player's current connection address,
									// as text from getHostAddress, for %cím%.
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Alts-információk")).replace("%ember%", ember.getDisplayName() +"").replace("%cím%", ember.getAddress().getAddress().getHostAddress() + ""));
								}else {
									sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Hibák.Játékos-nem-található")).replace("%ember%", args[1] + ""));
								}
							}else {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Nincs-hozzáférésed")));
							}
						}else {
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Alts-használata")));
						}
					}else if(args[0].equalsIgnoreCase("reload")) {
						// args is non-empty at this point, so <= 1 means the subcommand was given
						// alone.
						if(args.length <= 1) {
							if(sender.hasPermission("chroneenaddress.reload")) {
								// reloadConfig rereads config.yml from disk, so the confirmation
								// below already uses the reloaded template.
								Main.getPlugin().reloadConfig();
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Reload")).replace("%version%", Main.getPlugin().file.getVersion()).replace("%ver%", Main.getPlugin().file.getVersion()));
							}else {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Nincs-hozzáférésed")));
							}
						}else {
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Reload-használata")));
						}
					}else if(args[0].equalsIgnoreCase("menu")) {
						if(args.length <= 1) {
							// A sender without chroneenaddress.menu gets no message at all here,
							// unlike the other subcommands.
							if(sender.hasPermission("chroneenaddress.menu")) {
								Player p = (Player)sender;
								// After ColorUtils has run, the extra replace turns any remaining
								// & into §.
								p.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Védelem-beállítási-menü.Menü-üzenet")).replace('&', '§'));
								Menu.open.add(p);
								p.openInventory(Menu.menu(p));
							}
						}else {
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Menü-használata")));
						}
					}else if(args[0].equalsIgnoreCase("help")) {
						if(args.length <= 1) {
							if(sender.hasPermission("chroneenaddress.help")) {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsok-kilistázása")).replace("%version%", Main.getPlugin().file.getVersion()).replace("%ver%", Main.getPlugin().file.getVersion()));
							}else {
								sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Nincs-hozzáférésed")));
							}
						}else {
							sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Használat")));
						}
					}else {
						// Any other first argument gets the Szintaxis error template.
						sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Hibák.Szintaxis")));
					}
				}else {
					// A sender without chroneenaddress.use gets the Játékosnak-nem-létezik
					// template, not the Nincs-hozzáférésed one.
					sender.sendMessage(ColorUtils.translateColorCodes(Main.getPlugin().getConfig().getString("Parancsokhoz.Játékosnak-nem-létezik")));
				}
				return true;
			}
			return true;
		}
		
		
		
		
		return true;
	}
	
}
