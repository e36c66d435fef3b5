/*
 * Enables the plugin by registering one RightClickListener, handing it this plugin instance.
 */
package com.mivora.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable()
	{
		Bukkit.getPluginManager().registerEvents(new RightClickListener(this), this);
	}
}
