/*
 * Tests the plugin end to end on the stub Bukkit server, with no real server running. The plugin
 * is enabled once from the plugin.yml on the test class path. Each test writes config.yml, joins
 * players to the shared static online list and fires bed-enter, bed-leave and quit events through
 * the static plugin manager. It can also advance the static scheduler, then checks the broadcasts
 * captured from System.out and the world time. The online list and scheduler outlive each test, so
 * the after-hook quits every player to keep sleeper counts from leaking into the next test.
 */
package com.ralterix.oneplayersleep;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class OnePlayerSleepTest {
	/**
	 * load sets the data folder to target/plugins/ plus the name in plugin.yml, so this path is
	 * right only while that name is OnePlayerSleep.
	 */
	private static final File CONFIG = new File("target/plugins/OnePlayerSleep/config.yml");
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * JUnit makes a new test instance per test, so each test gets a fresh world whose time starts
	 * at 0.
	 */
	private final World world = new World();

	@BeforeClass
	public static void enable() throws Exception {
		// mkdirs lets config() write the file in tests that run before the plugin has ever saved
		// one.
		JavaPlugin.load(OnePlayerSleepTest.class.getClassLoader(), new File("target/plugins"));
		CONFIG.getParentFile().mkdirs();
	}

	@Before
	public void captureConsole() {
		// Autoflush makes each broadcast println land in the buffer at once.
		System.setOut(new PrintStream(console, true, UTF_8));
	}

	@After
	public void quitAll() {
		System.setOut(stdout);
		// Copies the list first, because quit removes from the list being walked, which would
		// throw ConcurrentModificationException.
		new ArrayList<>(Bukkit.getOnlinePlayers()).forEach(this::quit);
	}

	private Player join(String name, String... permissions) {
		Player player = new Player(name, world, permissions);
		Bukkit.getOnlinePlayers().add(player);
		return player;
	}

	private void bed(Player player) {
		// false means the server accepted the entry, so handlers that ignore cancelled events
		// still run.
		Bukkit.getPluginManager().callEvent(new PlayerBedEnterEvent(player, false));
	}

	private void leave(Player player) {
		Bukkit.getPluginManager().callEvent(new PlayerBedLeaveEvent(player));
	}

	private void quit(Player player) {
		// The quit event fires while the player is still in the online list.
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
		Bukkit.getOnlinePlayers().remove(player);
	}

	private String console() {
		return console.toString(UTF_8);
	}

	private static void config(String yaml) throws Exception {
		Files.writeString(CONFIG.toPath(), yaml);
	}

	private static Map<String, Object> configOnDisk() throws Exception {
		return new Yaml().load(Files.readString(CONFIG.toPath()));
	}

	@Test
	public void firstBedEntryWritesDefaultsAndIsAnnouncedInColour() throws Exception {
		// With no file, the first entry must write all six defaults, and the &-codes become
		// section signs in the broadcast.
		CONFIG.delete();
		bed(join("Alice"));
		assertEquals(Map.of("wait-after-bedenter", 100, "bedenter-message", "&6%player% &cis sleeping now",
				"require-sleepers", 1, "require-sleepers-override-by-percentage", false,
				"require-sleepers-percentage", 25, "needed-message", "&6%amount% &cmore sleepers needed"), configOnDisk());
		assertEquals("§6Alice §cis sleeping now\n", console());
	}

	@Test
	public void nightIsSkippedAfterTheWaitIfStillInBed() throws Exception {
		config("wait-after-bedenter: 40\n");
		Player alice = join("Alice");
		bed(alice);
		leave(alice);
		// Alice left before her 40-tick wait ended, so that wait must not skip the night; her
		// second entry needs the full 40 ticks, and 39 are not enough.
		Bukkit.getScheduler().passTicks(40);
		assertEquals(0, world.getTime());
		bed(alice);
		Bukkit.getScheduler().passTicks(39);
		assertEquals(0, world.getTime());
		Bukkit.getScheduler().passTicks(1);
		assertEquals(23998, world.getTime());
	}

	@Test
	public void tooFewSleepersAreToldHowManyMoreAreNeeded() throws Exception {
		config("require-sleepers: 3\n");
		// Bob's entry is cancelled, so he is neither announced nor counted: 3 required minus Alice
		// alone gives 2 more.
		Bukkit.getPluginManager().callEvent(new PlayerBedEnterEvent(join("Bob"), true));
		bed(join("Alice"));
		assertEquals("§6Alice §cis sleeping now\n§62 §cmore sleepers needed\n", console());
	}

	@Test
	public void leavingTheBedAndQuittingUncountASleeper() throws Exception {
		config("require-sleepers: 2\nneeded-message: needed\n");
		Player alice = join("Alice"), bob = join("Bob");
		bed(alice);
		leave(alice);
		bed(bob);
		quit(bob);
		bed(alice);
		// Each entry finds one sleeper of two, because leave and quit removed the earlier one.
		// Splitting "x needed\ny needed\n" gives 3 pieces, so pieces minus one counts the
		// occurrences.
		assertEquals(3, console().split("needed").length - 1);
	}

	@Test
	public void percentageOfOnlinePlayersIsRoundedHalfUp() throws Exception {
		config("require-sleepers-override-by-percentage: true\nrequire-sleepers-percentage: 25\nneeded-message: '%amount%'\n");
		// 9 plus Alice makes 10 online: 25% of 10 is 2.5, rounded up to 3, and Alice counts as
		// one, leaving 2.
		for (int i = 0; i < 9; i++) join("Player" + i);
		bed(join("Alice"));
		assertEquals("§6Alice §cis sleeping now\n2\n", console());
	}

	@Test
	public void skipIsNeitherAnnouncedNorCountedAndOverrideIsEnough() throws Exception {
		config("require-sleepers: 2\nwait-after-bedenter: 1\nneeded-message: '%amount%'\n");
		Player alice = join("Alice");
		// Sky's skip permission keeps her out of both the broadcast and the count, so Alice alone
		// still needs 1 more.
		bed(join("Sky", "oneplayersleep.skip"));
		bed(alice);
		leave(alice);
		// Olive's override skips the night after the 1-tick wait, even though Alice has left.
		bed(join("Olive", "oneplayersleep.override"));
		Bukkit.getScheduler().passTicks(1);
		assertEquals("§6Alice §cis sleeping now\n1\n§6Olive §cis sleeping now\n", console());
		assertEquals(23998, world.getTime());
	}

	@Test
	public void valuesInTheFileAreKeptAndEditsApplyAtTheNextBedEntry() throws Exception {
		config("bedenter-message: '%player% sleeps'\n");
		Player alice = join("Alice");
		bed(alice);
		// The user's value is kept, and missing keys are filled with defaults such as
		// require-sleepers 1.
		assertEquals("%player% sleeps", configOnDisk().get("bedenter-message"));
		assertEquals(1, configOnDisk().get("require-sleepers"));
		// The file is rewritten between entries, and the second entry must use the new text.
		config("bedenter-message: '%player% dreams'\n");
		leave(alice);
		bed(alice);
		assertEquals("Alice sleeps\nAlice dreams\n", console());
	}
}
