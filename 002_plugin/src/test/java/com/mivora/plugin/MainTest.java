/*
 * Loads the profile-menu plug-in with Spanish texts into the console host, over a config file
 * seeded with only TitleMenu, and captures standard output, where the host prints what players see
 * and are told. The tests cover defaults merged into the saved file, the enable and disable
 * banners, and the menu built from the configured title. They also cover mirrored armour, which
 * clicks are cancelled, and /ipoc rereading the file. The before and after steps reset the file
 * and System.out, so every test starts alike.
 */
package com.mivora.plugin;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleHost;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	/**
	 * The test expects the plug-in's data folder beside target/classes, under the plug-in's name,
	 * which is how the host's JavaPlugin derives it.
	 */
	private static final File CONFIG = new File("target/002_plugin/config.yml");
	/**
	 * It ends in a newline because messages are printed with println, and output() has already
	 * turned line separators into \n.
	 */
	private static final String RELOADED = "§8[§eInformationPlayersOnClick§8] §aConfiguración recargada\n";
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ConsoleHost host = new ConsoleHost();
	private final Player alice = new Player("alice", 20, 20);
	private final Player bob = new Player("bob", 17.5, 9);

	@Before
	public void enable() throws Exception {
		CONFIG.getParentFile().mkdirs();
		// Enabling reads this file and writes the defaults back, and its single key shows file
		// values winning over defaults.
		Files.write(CONFIG.toPath(), "TitleMenu: Mine\n".getBytes("UTF-8"));
		// Output is redirected before the load so that the enable banner is captured.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		host.load(new File("target/classes"));
	}

	@After
	public void restoreConsole() throws Exception {
		System.setOut(console);
		// Deleting the file keeps one test's writes, such as the reload test's Nuevo, from
		// reaching the next test.
		Files.delete(CONFIG.toPath());
	}

	private String output() throws Exception {
		return out.toString("UTF-8").replace(System.lineSeparator(), "\n");
	}

	private Inventory rightClick(Entity target) throws Exception {
		Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(alice, target));
		return alice.getOpenInventory() == null ? null : alice.getOpenInventory().getTopInventory();
	}

	private boolean click(int rawSlot, ClickType click) throws Exception {
		InventoryClickEvent event = new InventoryClickEvent(alice.getOpenInventory(), rawSlot, click);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private static String shown(ItemStack item) {
		// Missing lore prints as null, as it does for the barrier and the filler pane.
		return item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore();
	}

	@Test
	public void enableWritesEveryDefaultKeepingTheFileValuesAndPrintsTheBanner() throws Exception {
		Map<String, Object> written = new Yaml().load(new FileInputStream(CONFIG));
		Map<String, Object> defaults = new Yaml().load(new FileInputStream("target/classes/config.yml"));
		// Equal key sets mean that enabling added every packaged default, while Mine shows that
		// the file's own value was kept.
		assertEquals(defaults.keySet(), written.keySet());
		assertEquals("Mine", written.get("TitleMenu"));
		assertTrue(output().contains("§fHa sido activado (version: 1.1)"));
	}

	@Test
	public void stoppingTheHostPrintsTheDisableBanner() throws Exception {
		host.stop();
		assertTrue(output().contains("§fHa sido desactivado (version: 1.1)"));
	}

	@Test
	public void rightClickOpensTheMenuWithTheConfiguredText() throws Exception {
		// A stone in slot 7 makes the inventory count 1.
		bob.getInventory().setItem(7, new ItemStack(Material.STONE));
		Inventory menu = rightClick(bob);
		assertEquals("Mine", menu.getName());
		assertEquals(54, menu.getSize());
		assertEquals(Arrays.asList("STAINED_GLASS_PANE:0 §eObjeto en mano [§c¡Vacío!]", "STAINED_GLASS_PANE:0 §eCasco [§c¡Vacío!]",
				"STAINED_GLASS_PANE:0 §ePechera [§c¡Vacía!]", "STAINED_GLASS_PANE:0 §ePantalones [§c¡Vacíos!]",
				"STAINED_GLASS_PANE:0 §eBotas [§c¡Vacías!]",
				"SKULL_ITEM:3 §7Perfil de bob [§c❤ Vida §f17.5 HP, §b♨ Hambre §f9, §d⚔ Objetos en el inventario §f1]",
				"BARRIER:0 §cCerrar null", "STAINED_GLASS_PANE:15   null"),
				Arrays.asList(shown(menu.getItem(1)), shown(menu.getItem(10)), shown(menu.getItem(19)), shown(menu.getItem(28)),
						shown(menu.getItem(37)), shown(menu.getItem(22)), shown(menu.getItem(49)), shown(menu.getItem(0))));
	}

	@Test
	public void wornItemsAreShownAndNpcsOrOtherEntitiesOpenNothing() throws Exception {
		assertNull(rightClick(new Player("npc", 20, 20, "NPC")));
		assertNull(rightClick(new Entity(EntityType.ZOMBIE, "zed")));
		Material[] worn = { Material.DIAMOND_SWORD, Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS,
				Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET };
		int[] slots = { 0, 36, 37, 38, 39 };
		for (int i = 0; i < slots.length; i++) {
			bob.getInventory().setItem(slots[i], new ItemStack(worn[i]));
		}
		Inventory menu = rightClick(bob);
		int[] shown = { 1, 37, 28, 19, 10 };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(worn[i], menu.getItem(shown[i]).getType());
		}
	}

	@Test
	public void clicksReachingTheMenuAreCancelledAndTheBarrierCloses() throws Exception {
		rightClick(bob);
		assertTrue(click(1, LEFT));
		// A plain left click at raw slot 54, which is alice's own slot 0, is allowed, but shift
		// and double clicks there are expected to be cancelled.
		assertFalse(click(54, LEFT));
		assertTrue(click(54, SHIFT_LEFT));
		assertTrue(click(54, DOUBLE_CLICK));
		assertFalse(click(-999, LEFT));
		assertNotNull(alice.getOpenInventory());
		assertTrue(click(49, LEFT));
		assertNull(alice.getOpenInventory());
	}

	@Test
	public void ipocReloadsTheConfigAndAnswersThePlayer() throws Exception {
		// Rewriting the file first lets the Nuevo title prove that /ipoc rereads it from disk.
		Files.write(CONFIG.toPath(), "TitleMenu: Nuevo\n".getBytes("UTF-8"));
		host.command(alice, "/ipoc");
		assertTrue(output().endsWith("to alice: " + RELOADED));
		assertEquals("Nuevo", rightClick(bob).getName());
	}

	@Test
	public void ipocAtTheConsolePrintsTheMessageThenTheUsage() throws Exception {
		host.command(Bukkit.getConsoleSender(), "/ipoc");
		// The console gets the reload message and then the command's usage, which the host's
		// Command sends only when the executor returns false.
		assertTrue(output().endsWith(RELOADED + "/ipoc\n"));
	}
}
