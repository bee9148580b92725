/*
 * Records a name and an address in the shared players configuration under emberek.<name> and saves
 * the file after each write. With two or more arguments, the given address is stored for the given
 * name, replacing any entry. With one argument, the matched online player's current address is
 * stored only if no entry exists yet. With no arguments, the usage text is sent. Only senders
 * accepted by isAllowed reach any of this.
 */
package mc.chroneenaddress.hu.commands;

import mc.chroneenaddress.hu.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ProtectCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(isAllowed(sender)) {
			// Arguments past the second are ignored. Neither the name nor the address is checked
			// against online players or any format.
			if (args.length > 1) { // Kettő vagy több argumentum
	            String név = args[0];
	            String cím = args[1];
	            Main.getPlayers().set("emberek." + név, cím);
	            Main.savePlayers();
	            // These templates use ChatColor.translateAlternateColorCodes instead of
	            // ColorUtils. Any leftover & then becomes § before the placeholders are filled.
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Karakter-védelem.Védelem-frissítés")).replace('&', '§').replace("%ember%", args[0] + "").replace("%cím%", cím + ""));
	            return true;
	        }
	        if (args.length > 0) { // Egy argumentum
	            // getPlayer may also match a unique name prefix among online players. For that
	            // reason the key below uses ember.getName() rather than args[0].
	            Player ember = Main.getPlugin().getServer().getPlayer(args[0]);
	            if (ember != null) {
	            	String cím = ember.getAddress().getAddress().getHostAddress();
	                // Any existing entry, whatever its value, blocks this one-argument form. Only
	                // the two-argument form can replace an entry.
	                if (Main.getPlayers().get("emberek." + ember.getName()) == null) {
	                	Main.getPlayers().set("emberek." + ember.getName(), cím);
			            Main.savePlayers();
			            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Karakter-védelem.Védelem-létrehozás")).replace('&', '§').replace("%ember%", ember.getName() + "").replace("%cím%", cím + ""));
			            return true;
	                }
	                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Karakter-védelem.Már-védelem-alatt")).replace('&', '§'));
	                return true;
	            }
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Karakter-védelem.Játékos-nem-található")).replace('&', '§').replace("%ember%", args[0] + ""));
	            return true;
	        }
	        // Nem args
	        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Karakter-védelem.Használat")).replace('&', '§').replace("%cmd%", cmd.getName() + ""));
	        return true;
		}else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Parancsokhoz.Nincs-hozzáférésed")).replace('&', '§'));
	        return true;
		}
	}
	
    
    // Opérálók és öntől használhatják
	public boolean isAllowed(CommandSender sender) {
		// Players count only when they are operators. Any sender that is neither a Player nor the
		// console, such as a command block, gets false.
		boolean result = false;
		
		if(sender instanceof Player) {
			if(sender.isOp()) {
				result = true;
			}
		}else if(sender instanceof ConsoleCommandSender) {
			result = true;
		}
		
		return result;
	}
	
}
