/*
 * Handles the ipoc command: it reloads config.yml from disk and sends the color-coded
 * Reload-Message text, either to the console or to the player who ran it.
 */
package com.mivora.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Reload implements CommandExecutor{
	
	
	/**
	 * The Main instance passed in by Main.Command, used to reload and read the config.
	 */
	private Main plugin;
	Plugin pl = Main.getPlugin(Main.class);
	
	
	
	public Reload(Main plugin)
	{this.plugin = plugin;}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		plugin.reloadConfig();
		// Taken after reloadConfig, so it holds the values just read from disk.
		FileConfiguration config = plugin.getConfig();
		
		String Reloadmsg = "Reload-Message";
		
		// Any non-player sender, such as the console, gets the message on the server console and
		// the method returns false.
		if(!(sender instanceof Player))
		{
			plugin.reloadConfig();
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(Reloadmsg)));		
			return false;
		}
		
		Player jugador = (Player) sender;
		plugin.reloadConfig();		
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(Reloadmsg)));
		
		return true;
		
	}
	
}
