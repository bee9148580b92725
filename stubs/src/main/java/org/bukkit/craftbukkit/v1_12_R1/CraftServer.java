// Stand-in for a Bukkit server (not CraftBukkit): it loads the plugin jars in plugins/ and runs
// console lines from standard input. The package name carries the server version that plugins read.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftServer implements Server, PluginManager, BukkitScheduler {
	public final File pluginsFolder;
	/** The description of the plugin whose main class is being created. */
	public PluginDescriptionFile loading;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Player> players = new ArrayList<Player>();
	private final Set<String> bannedAddresses = new HashSet<String>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private boolean stopped;

	public CraftServer(File folder) {
		pluginsFolder = new File(folder, "plugins");
		Bukkit.setServer(this);
	}

	/** Starts in the current folder, loads plugins/*.jar, then reads console lines until "stop". */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer server = new CraftServer(new File("."));
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader());
			server.loadPlugin(new PluginDescriptionFile(loader.findResource("plugin.yml").openStream()), loader);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!server.isStopped() && (line = in.readLine()) != null) {
			try {
				server.console(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.shutdown();
		System.exit(0);
	}

	/** Creates the plugin's main class from the loader, then calls onLoad and, unless the server stopped, onEnable. */
	public JavaPlugin loadPlugin(PluginDescriptionFile description, ClassLoader loader) throws ReflectiveOperationException {
		loading = description;
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		plugin.onLoad();
		if (!stopped) {
			plugin.setEnabled(true);
		}
		return plugin;
	}

	/**
	 * Runs one console line: login NAME ADDRESS, quit NAME, op NAME, stop, as NAME COMMAND,
	 * tab NAME PARTIAL-COMMAND, click NAME SLOT, close NAME; any other line is a console command.
	 */
	public void console(String line) throws UnknownHostException {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
		case "login":
			login(words[1], InetAddress.getByName(words[2]));
			break;
		case "quit":
			Player leaving = getPlayerExact(words[1]);
			leaving.closeInventory();
			players.remove(leaving);
			break;
		case "op":
			getPlayerExact(words[1]).setOp(true);
			break;
		case "stop":
			shutdown();
			break;
		case "as":
			dispatchCommand(getPlayerExact(words[1]), words[2]);
			break;
		case "tab":
			String[] typed = words[2].split(" ", -1);
			System.out.println(String.join(", ", getCommand(typed[0]).tabComplete(getPlayerExact(words[1]), typed[0], Arrays.copyOfRange(typed, 1, typed.length))));
			break;
		case "click":
			click(getPlayerExact(words[1]), Integer.parseInt(words[2]));
			break;
		case "close":
			getPlayerExact(words[1]).closeInventory();
			break;
		default:
			dispatchCommand(console, line);
		}
	}

	private void login(String name, InetAddress address) {
		if (bannedAddresses.contains(address.getHostAddress())) {
			System.out.println(name + " kicked: banned address");
			return;
		}
		PlayerPreLoginEvent event = new PlayerPreLoginEvent(name, address);
		callEvent(event);
		if (event.getResult() != PlayerPreLoginEvent.Result.ALLOWED) {
			System.out.println(name + " kicked: " + event.getKickMessage());
			return;
		}
		Player player = new Player(name, new InetSocketAddress(address, 25565));
		players.add(player);
		System.out.println(name + " joined");
		callEvent(new PlayerJoinEvent(player));
	}

	private void click(Player player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player);
		callEvent(event);
		if (event.isCancelled()) {
			System.out.println("click cancelled");
		} else {
			player.getOpenInventory().setItem(slot, null);
			System.out.println(player.getName() + " took the item in slot " + slot);
		}
	}

	private void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private PluginCommand getCommand(String label) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label.toLowerCase());
			if (command != null && plugin.isEnabled()) {
				return command;
			}
		}
		return null;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void shutdown() {
		stopped = true;
		for (JavaPlugin plugin : plugins) {
			plugin.setEnabled(false);
		}
	}

	/**
	 * The plugin argument and any handler priority are ignored here; Bukkit orders handlers by
	 * priority.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** Hands the event to every registered handler that takes its type, in registration order. */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					// In this stub a handler's exception ends the event, whereas Bukkit logs it
					// and still calls the remaining handlers.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		// There is no tick loop here, so the task runs at once; nothing reads the returned task.
		task.run();
		return null;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	/**
	 * Returns the server's own mutable list, where CraftBukkit returns a read-only view.
	 */
	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		// Takes the first online name with the prefix, while CraftBukkit picks the match whose
		// length is closest to the given text.
		for (Player player : players) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public void banIP(String address) {
		bannedAddresses.add(address);
	}

	/**
	 * The owner is dropped, and any size is accepted; Bukkit keeps the owner as the inventory's
	 * holder and rejects a chest size that is not a multiple of 9.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public String getName() {
		return "Bukkit stand-in";
	}

	public String getVersion() {
		return "stand-in (MC: 1.12.2)";
	}

	/**
	 * Fixed to false here; CraftBukkit reports the server's online-mode setting.
	 */
	public boolean getOnlineMode() {
		return false;
	}
}
