/*
 * Plugin entry point. Enabling logs a message. Disabling constructs a Data, which sets Data's
 * static object field, and a Location in the first loaded world, and keeps neither.
 */
package com.alralin.Data;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private static final Logger log = Logger.getLogger("Minecraft"); // Logger when needed

	@Override
	public void onEnable(){
		log.info("Thank you for using Quillbrook's Data API! You can find the documentation for this plugin on Bukkit!");
	}

	@Override
	public void onDisable(){
		new Data();
		new Location(Bukkit.getWorlds().get(0), 0, 50, 0);
	}
}
