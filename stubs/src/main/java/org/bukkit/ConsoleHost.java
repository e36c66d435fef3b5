// Stand-in for the server: enables the plug-in jars named as arguments, then acts out the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Entity> entities = new HashMap<>();

	public ConsoleHost() {
		Bukkit.pluginManager = new PluginManager();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, "UTF-8"));
		ConsoleHost host = new ConsoleHost();
		for (String jar : args) {
			host.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				host.act(line.trim());
			} catch (Exception e) {
				System.out.println("could not do \"" + line.trim() + "\": " + (e.getCause() == null ? e : e.getCause()));
			}
		}
		host.stop();
	}

	public void load(File jar) throws Exception {
		plugins.add(JavaPlugin.load(jar));
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ");
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	private void act(String line) throws Exception {
		String[] w = line.split("\\s+");
		if (line.startsWith("/")) {
			command(Bukkit.getConsoleSender(), line);
		} else if (w.length > 1 && w[1].startsWith("/")) {
			command(player(w[0]), line.substring(w[0].length()).trim());
		} else if (w[0].equals("join")) {
			entities.put(w[1], new Player(w[1], w.length > 2 ? Double.parseDouble(w[2]) : 20, w.length > 3 ? Integer.parseInt(w[3]) : 20));
		} else if (w[0].equals("npc")) {
			entities.put(w[1], new Player(w[1], 20, 20, "NPC"));
		} else if (w[0].equals("mob")) {
			entities.put(w[1], new Entity(EntityType.ZOMBIE, w[1]));
		} else if (w[0].equals("item")) {
			int armour = Arrays.asList("boots", "leggings", "chestplate", "helmet").indexOf(w[2]);
			int slot = w[2].equals("hand") ? 0 : armour >= 0 ? 36 + armour : Integer.parseInt(w[2]);
			player(w[1]).getInventory().setItem(slot, new ItemStack(Material.valueOf(w[3].toUpperCase())));
		} else if (w[0].equals("rightclick")) {
			Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(player(w[1]), entity(w[2])));
		} else if (w[0].equals("click")) {
			click(player(w[1]), Integer.parseInt(w[2]), ClickType.valueOf(w.length > 3 ? w[3].toUpperCase() : "LEFT"));
		} else if (!line.isEmpty()) {
			System.out.println("unknown action: " + w[0]);
		}
	}

	private Entity entity(String name) {
		Entity entity = entities.get(name);
		if (entity == null) {
			throw new IllegalArgumentException("unknown name " + name);
		}
		return entity;
	}

	private Player player(String name) {
		return (Player) entity(name);
	}

	private void click(Player player, int rawSlot, ClickType type) throws Exception {
		if (player.getOpenInventory() == null) {
			throw new IllegalStateException(player.getName() + " has no inventory open");
		}
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, type);
		Bukkit.getPluginManager().callEvent(event);
		System.out.println("click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		// An uncancelled click just prints the item and empties the slot, whatever the click type,
		// where the server would move it to the cursor or, on a shift-click, into the other
		// inventory.
		if (!event.isCancelled() && event.getCurrentItem() != null) {
			System.out.println(player.getName() + " took " + event.getCurrentItem());
			event.getClickedInventory().setItem(event.getSlot(), null);
		}
	}
}
