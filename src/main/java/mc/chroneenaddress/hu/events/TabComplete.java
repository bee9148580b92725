/*
 * Suggests completions for the command: with one argument, the subcommands that start with the
 * typed text in any case; with two arguments after "alts", the names of online players that start
 * with the second argument in any case.
 */
package mc.chroneenaddress.hu.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Tab completion of /chroneenaddress: the subcommands first, then online names after "alts".
 */
public class TabComplete implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> javaslatok = new ArrayList<String>();
		if (args.length == 1) {
			for (String alparancs : new String[] {"alts", "reload", "menu", "help"}) {
				if (alparancs.startsWith(args[0].toLowerCase())) {
					javaslatok.add(alparancs);
				}
			}
		} else if (args.length == 2 && args[0].equalsIgnoreCase("alts")) {
			for (Player ember : Bukkit.getOnlinePlayers()) {
				if (ember.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
					javaslatok.add(ember.getName());
				}
			}
		}
		// Any other argument count gives an empty list, so the caller always gets a list and never
		// null.
		return javaslatok;
	}
}
