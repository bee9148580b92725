/*
 * Runs the plugin end to end: each test loads it into a new CraftServer rooted in a temporary
 * folder, then feeds console lines that log players in, give op, run commands, complete tabs,
 * click and close menus. It then checks the text printed to standard output and the YAML and log
 * files the plugin writes under its data folder. Standard output is swapped for a buffer before
 * each test and restored after, and kimenet() drains that buffer, so a test can drop startup
 * output and check only what follows. A test that needs non-default settings writes config.yml
 * before indít(), because the plugin reads it when it is enabled.
 */
package mc.chroneenaddress.hu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import mc.chroneenaddress.hu.menu.Menu;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server in a temporary folder and drives it with console lines. */
class ChroneenAddressTest {
	/**
	 * JUnit creates a fresh folder for each test method, so plugin files and saved players never
	 * carry over between tests.
	 */
	@TempDir
	File mappa;
	private CraftServer szerver;
	/**
	 * The console sender prints with System.out.println, so replies sent to the console, player
	 * messages and server lines all collect here.
	 */
	private final ByteArrayOutputStream kimenet = new ByteArrayOutputStream();
	/**
	 * Captured when the test object is built, before the BeforeEach method replaces System.out, so
	 * it still holds the real stream to restore.
	 */
	private final PrintStream eredetiKimenet = System.out;

	@BeforeEach
	void kimenetElkapása() throws IOException {
		// Autoflush and UTF-8 keep the '§' characters intact when kimenet() decodes the bytes with
		// the same charset.
		System.setOut(new PrintStream(kimenet, true, "UTF-8"));
	}

	@AfterEach
	void kimenetVissza() {
		System.setOut(eredetiKimenet);
	}

	private JavaPlugin indít() throws Exception {
		return indít(erőforrás("plugin.yml"));
	}

	/** Loads the plugin as the server loads a jar; bStats is told first not to send anything. */
	private JavaPlugin indít(String pluginYml) throws Exception {
		// Each call builds a new server, which registers itself as Bukkit's server, so a second
		// call in one test replaces the first and szerver points to the newest.
		szerver = new CraftServer(mappa);
		írás(new File(mappa, "plugins/bStats/config.yml"), "enabled: false\n");
		// plugin.yml is parsed from the given string rather than from the jar, so a test can pass
		// an edited copy; the test's own class loader provides the plugin classes.
		return szerver.loadPlugin(new PluginDescriptionFile(new ByteArrayInputStream(pluginYml.getBytes(UTF_8))), getClass().getClassLoader());
	}

	/**
	 * Each line runs to completion before the next, so all of its output is in the buffer when
	 * this returns.
	 */
	private void konzol(String... sorok) throws Exception {
		for (String sor : sorok) {
			szerver.console(sor);
		}
	}

	/** What was printed since the last call. */
	private String kimenet() throws IOException {
		// Resetting after reading means two calls never return the same text; calling it once and
		// ignoring the result drops everything printed so far.
		String szöveg = kimenet.toString("UTF-8");
		kimenet.reset();
		return szöveg;
	}

	private String erőforrás(String név) {
		try (InputStream be = getClass().getClassLoader().getResourceAsStream(név); Scanner olvasó = new Scanner(be, "UTF-8")) {
			// With "\A" as the delimiter the whole stream is one token, so next() returns the
			// complete file.
			return olvasó.useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private File adat(String név) {
		return new File(mappa, "plugins/ChroneenAddress/" + név);
	}

	private static void írás(File fájl, String szöveg) throws IOException {
		fájl.getParentFile().mkdirs();
		Files.write(fájl.toPath(), szöveg.getBytes(UTF_8));
	}

	private String emberek(String név) {
		// Reads the file from disk on every call, so it shows only what the plugin has saved, and
		// gives null for a name with no entry.
		return YamlConfiguration.loadConfiguration(adat("emberek.yml")).getString("emberek." + név);
	}

	@Test
	void aMódosítottPluginYmlLeállítjaASzervert() throws Exception {
		final List<String> figyelmeztetések = new ArrayList<String>();
		// The server's getLogger() returns this same "Minecraft" logger, so the handler sees the
		// warning the plugin logs through it.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord bejegyzés) {
				figyelmeztetések.add(bejegyzés.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// The unedited plugin.yml must enable the plugin without stopping the server and without
		// logging the warning.
		assertTrue(indít().isEnabled());
		assertFalse(szerver.isStopped());
		String figyelmeztetés = "[ChroneenAddress] Kérlek ne szerkeszd a ChroneenUuid beépülő modult!";
		assertFalse(figyelmeztetések.contains(figyelmeztetés));
		// Each pair edits a single field of plugin.yml: the version, the name or the author. Each
		// edit must stop the server, leave the plugin disabled and log the warning. csere[1]
		// labels the case that failed.
		for (String[] csere : new String[][] {{"'7.2'", "'7.3'"}, {"name: ChroneenAddress", "name: Masik"}, {"[ExampleAuthor]", "[Masik]"}}) {
			// Cleared so that a warning from the previous round cannot satisfy this round's
			// assertion.
			figyelmeztetések.clear();
			JavaPlugin plugin = indít(erőforrás("plugin.yml").replace(csere[0], csere[1]));
			assertTrue(szerver.isStopped(), csere[1]);
			assertFalse(plugin.isEnabled(), csere[1]);
			assertTrue(figyelmeztetések.contains(figyelmeztetés), csere[1]);
		}
	}

	@Test
	void engedélyezéskorBetöltÉsKiírja() throws Exception {
		// Written before start to check that the plugin loads an existing emberek.yml when it is
		// enabled.
		írás(adat("emberek.yml"), "emberek:\n  Steve: 127.0.0.5\n");
		indít();
		assertTrue(kimenet().contains("§cVersion: §e7.2\n§cAuthor: §e[ExampleAuthor]\n"));
		// On first start, config.yml is written out byte for byte as the bundled resource.
		assertEquals(erőforrás("config.yml"), new String(Files.readAllBytes(adat("config.yml").toPath()), UTF_8));
		assertEquals("127.0.0.5", Main.getPlayers().getString("emberek.Steve"));
	}

	@Test
	void leálláskorKiírja() throws Exception {
		JavaPlugin plugin = indít();
		// Drops the startup banner, so the version line checked below can only come from the
		// shutdown output.
		kimenet();
		konzol("stop");
		assertFalse(plugin.isEnabled());
		assertTrue(kimenet().contains("§cVersion: §e7.2\n"));
	}

	@Test
	void cipNévvelÉsCímmelMent() throws Exception {
		indít();
		konzol("cip Steve 127.0.0.5");
		assertTrue(kimenet().contains("§eSteve §avédelme frissítve: §e127.0.0.5\n"));
		assertEquals("127.0.0.5", emberek("Steve"));
	}

	@Test
	void cipOnlineJátékosCímétMenti() throws Exception {
		indít();
		// "al" finds the online Alex through the server's prefix lookup and stores his login
		// address; "Nobody" matches no online player.
		konzol("login Alex 127.0.0.2", "cip al", "cip Nobody");
		String ki = kimenet();
		assertTrue(ki.contains("§eAlex §avédelem alá került: §e127.0.0.2\n"));
		assertTrue(ki.contains("§cA(z) §eNobody §cjátékos nem található!\n"));
		assertEquals("127.0.0.2", emberek("Alex"));
	}

	@Test
	void cipMeglévőBejegyzésCsakKétArgumentummalCserélődik() throws Exception {
		indít();
		// With only a name, an existing entry stays as it is, here "localhost". Giving an address
		// as the second argument overwrites it.
		konzol("cip Alex localhost", "login Alex 127.0.0.1", "cip Alex");
		assertTrue(kimenet().contains("§cEz a játékos már védelem alatt áll!\n"));
		assertEquals("localhost", emberek("Alex"));
		konzol("cip Alex 127.0.0.3");
		assertEquals("127.0.0.3", emberek("Alex"));
	}

	@Test
	void cipArgumentumNélkülÉsNemOpnak() throws Exception {
		indít();
		// No arguments gives the usage line; Bob, who is not op, is refused, and no entry is
		// written for him.
		konzol("cip", "login Bob 127.0.0.2", "as Bob cip Bob");
		String ki = kimenet();
		assertTrue(ki.contains("§cHasználat: §e/cip <játékos> [cím]\n"));
		assertTrue(ki.contains("[Bob] §cEhhez nincs jogod!\n"));
		assertNull(emberek("Bob"));
	}

	@Test
	void altsACímetMutatja() throws Exception {
		indít();
		// Op asks in turn for an online player's address, for an offline name and with no name at
		// all, which gives the usage line.
		konzol("login Op 127.0.0.9", "op Op", "login Alex 127.0.0.2", "as Op chroneenaddress alts Alex", "as Op chroneenaddress alts Nobody", "as Op chroneenaddress alts");
		String ki = kimenet();
		assertTrue(ki.contains("[Op] §eAlex §7címe: §e127.0.0.2\n"));
		assertTrue(ki.contains("[Op] §cA(z) §eNobody §cjátékos nincs fent!\n"));
		assertTrue(ki.contains("[Op] §cHasználat: §e/chroneenaddress alts <játékos>\n"));
	}

	@Test
	void reloadÚjraolvassaAConfigot() throws Exception {
		indít();
		// The config file is edited after start, so the reply shows the text only if reload reads
		// the file again.
		írás(adat("config.yml"), erőforrás("config.yml").replace("configja újratöltve!", "új szöveg"));
		konzol("login Op 127.0.0.9", "op Op", "as Op chroneenaddress reload");
		assertTrue(kimenet().contains("[Op] §aA ChroneenAddress §ev7.2 §aúj szöveg\n"));
	}

	@Test
	void helpKilistázza() throws Exception {
		indít();
		konzol("login Op 127.0.0.9", "op Op", "as Op chroneenaddress help");
		String ki = kimenet();
		assertTrue(ki.contains("[Op] §8--+----------[ §6ChroneenAddress §ev7.2 §8]----------+--\n"));
		assertTrue(ki.contains("§e/chroneenaddress help §7- ez a lista\n"));
	}

	@Test
	void menüFejenkéntEgyJátékos() throws Exception {
		indít();
		konzol("login Op 127.0.0.9", "op Op", "login Alex 127.0.0.2", "as Op chroneenaddress menu");
		// Heads follow the online order, Op then Alex; for 2 players the menu size is (2 + 8) / 9
		// * 9 = 9.
		assertTrue(kimenet().endsWith("[Op] §aMegnyílt a védelem-beállítási menü.\n[Op] §8Védett játékosok\n0: §eOp | §7Cím: §f127.0.0.9\n1: §eAlex | §7Cím: §f127.0.0.2\n"));
		assertEquals(9, szerver.getPlayerExact("Op").getOpenInventory().getSize());
	}

	@Test
	void menübőlSemmiNemVehetőKi() throws Exception {
		indít();
		// The click on slot 0 must be cancelled, so the item stays in place; closing the menu then
		// takes Op off Menu.open.
		konzol("login Op 127.0.0.9", "op Op", "as Op chroneenaddress menu", "click Op 0");
		Player op = szerver.getPlayerExact("Op");
		assertNotNull(op.getOpenInventory().getItem(0));
		assertTrue(Menu.open.contains(op));
		konzol("close Op");
		assertFalse(Menu.open.contains(op));
	}

	@Test
	void chroneenaddressHibái() throws Exception {
		indít();
		kimenet();
		// The console's bare command prints the plugin's usage line, followed by the plugin.yml
		// usage line that PluginCommand adds when onCommand returns false. "help" from the console
		// is refused as a non-player command. Bob, who is not op, is told the command does not
		// exist.
		konzol("chroneenaddress", "chroneenaddress help", "login Op 127.0.0.9", "op Op", "as Op chroneenaddress foo", "login Bob 127.0.0.2", "as Bob chroneenaddress help");
		String ki = kimenet();
		assertTrue(ki.startsWith("§cHasználat: §e/chroneenaddress <alts|reload|menu|help>\n/chroneenaddress <alts|reload|menu|help>\n§cEzt a parancsot csak játékos használhatja!\n"));
		assertTrue(ki.contains("[Op] §cIsmeretlen alparancs! Segítség: §e/chroneenaddress help\n"));
		assertTrue(ki.contains("[Bob] §cEz a parancs számodra nem létezik!\n"));
	}

	@Test
	void tabKiegészítés() throws Exception {
		indít();
		// The trailing space leaves an empty second word, so every subcommand matches; "re" leaves
		// only reload; "alts a" matches Alex and not Op.
		konzol("login Op 127.0.0.9", "login Alex 127.0.0.2", "tab Op chroneenaddress ", "tab Op chroneenaddress re", "tab Op chroneenaddress alts a");
		assertTrue(kimenet().endsWith("alts, reload, menu, help\nreload\nAlex\n"));
	}

	@Test
	void idegenCímrőlAVédettNévNemLéphetBe() throws Exception {
		// Address banning is switched on in the config before the first start.
		írás(adat("config.yml"), erőforrás("config.yml").replace("Cím-bannolás: false", "Cím-bannolás: true"));
		indít();
		konzol("cip Steve 127.0.0.5", "login Op 127.0.0.9", "op Op", "login Steve 127.0.0.6", "login Alex 127.0.0.6");
		String ki = kimenet();
		assertTrue(ki.contains("[Op] §cSteve §7néven idegen címről próbáltak csatlakozni! Védett cím: §e127.0.0.5\n"));
		assertTrue(ki.contains("Steve kicked: §cEz a név védett, és nem erről a címről csatlakozhatsz!\n"));
		assertTrue(ki.contains("Alex kicked: banned address\n"));
		String napló = new String(Files.readAllBytes(adat("bannolva.txt").toPath()), UTF_8);
		assertTrue(napló.matches("\\[\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\\] Steve néven idegen címről próbáltak csatlakozni! Védett cím: 127.0.0.5\n"), napló);

		konzol("login Steve 127.0.0.5");
		// From the protected address, the output is exactly the join line and the protection
		// notice, with no alert to Op.
		assertEquals("Steve joined\n[Steve] §aA karaktered védelem alatt áll.\n", kimenet());
		konzol("login Steve 127.0.0.7");
		assertTrue(kimenet().startsWith("[Op] §7Egyező cím: §cSteve §7és §cSteve §7(§e127.0.0.5§7)\nSteve kicked"));
	}

	@Test
	void belépéskorÉrtesít() throws Exception {
		indít();
		konzol("cip Steve 127.0.0.5", "login Op 127.0.0.9", "op Op", "login Steve 127.0.0.5", "login Alex 127.0.0.5");
		String ki = kimenet();
		assertTrue(ki.contains("[Steve] §aA karaktered védelem alatt áll.\n"));
		// Alex joins from Steve's address, so the matching-address alert to Op is the last line
		// printed.
		assertTrue(ki.endsWith("Alex joined\n[Op] §7Egyező cím: §cSteve §7és §cAlex §7(§e127.0.0.5§7)\n"));
	}

	@Test
	void metricsCsakHaBeVanKapcsolva() throws Exception {
		File bStats = new File(mappa, "plugins/bStats/config.yml");
		// With metrics off, bStats must not write a serverUuid into its config.
		írás(adat("config.yml"), erőforrás("config.yml").replace("metrics: true", "metrics: false"));
		indít();
		assertNull(YamlConfiguration.loadConfiguration(bStats).getString("serverUuid"));
		konzol("stop");
		írás(adat("config.yml"), erőforrás("config.yml"));
		// The second start runs in the same folder with the bundled config, where metrics is on,
		// and now a serverUuid must be written.
		indít();
		assertNotNull(YamlConfiguration.loadConfiguration(bStats).getString("serverUuid"));
	}
}
