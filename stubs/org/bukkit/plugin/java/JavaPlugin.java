// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public void onEnable() {
	}

	public void onDisable() {
	}

	// plugins/<plugin name> in the server's working directory
	@Override
	public File getDataFolder() {
		// Class name, not plugin.yml's.
		return new File("plugins", getClass().getSimpleName());
	}
}
