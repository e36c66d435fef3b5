// Stand-in for the Bukkit API: a plug-in's main class, loaded as plugin.yml says, with its config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private URLClassLoader loader;
	private File dataFolder;
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.loader = loader;
		plugin.dataFolder = new File(file.getAbsoluteFile().getParentFile(), String.valueOf(description.get("name")));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		if (commands != null) {
			// A command with no usage keeps null here, where Bukkit uses /name.
			commands.forEach((name, command) -> plugin.commands.put(name, new Command(command.get("usage"))));
		}
		loaded.put(plugin.getClass(), plugin);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * A type that was never loaded gives null here, where Bukkit throws.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(loaded.get(type));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml"), loader.findResource("config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A failed write throws here, where Bukkit only logs it.
	 */
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
