/*
 * Sets up the plugin when the server enables it and prints a banner to the console on enable and
 * disable. On enable it registers the right-click listener, writes the bundled default config to
 * the data folder and binds the "ipoc" command to Reload. The listener and Reload both read their
 * texts from this plugin's config.
 */
package com.mivora.plugin;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	/**
	 * Path of config.yml inside the plugin's data folder, set by RegisterConfig during enable.
	 */
	public String RutaConfig;
	
	//Al habilitar aparecerá en la consola
	public void onEnable()
	{		
		Bukkit.getPluginManager().registerEvents(new RightClickListener(this), this);
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "-");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&eInformationPlayersOnClick&8] &fHa sido activado (version: 1.1)"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6by PluginMaker"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "-");
		
		// Runs before Command, so config.yml exists on disk before the reload command can read it
		// again.
		RegisterConfig();
		Command();
	}
	
	
	
	//Al deshabilitar aparecerá en la consola
	public void onDisable()
	{
		Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "-");
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&eInformationPlayersOnClick&8] &fHa sido desactivado (version: 1.1)"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&6by PluginMaker"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "-");
	}
	
	public void RegisterConfig()
	{
		File Config = new File(getDataFolder(), "config.yml");
		RutaConfig = Config.getPath();
		
		if (!Config.exists())
		{
			
		}
		// copyDefaults(true) fills keys missing from the loaded config with the config.yml packed
		// in the jar, and saveConfig writes the result, so the file is created on first start.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	
	public void Command()
	{
		// getCommand returns null unless "ipoc" is declared in plugin.yml, and the executor call
		// would then throw.
		getCommand("ipoc").setExecutor(new Reload(this));
	}
	
}
