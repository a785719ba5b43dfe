/*
 * Loads the class named by the main key of plugin.yml by reflection, then checks that enabling it
 * logs a thank-you first on the Minecraft logger and that onDisable then completes.
 */
package com.alralin.Data;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {

	// The server loads the class that plugin.yml names, enables and disables it
	@Test
	public void pluginFromPluginYmlEnablesAndDisables() throws Exception {
		final Properties yml = new Properties();
		yml.load(getClass().getResourceAsStream("/plugin.yml"));
		final JavaPlugin plugin = (JavaPlugin)Class.forName(yml.getProperty("main")).newInstance();
		final List<String> logged = new ArrayList<>();
		// The handler collects every message so the first one can be checked; it has to be added
		// before onEnable.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord r) { logged.add(r.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		plugin.onEnable();
		assertTrue(logged.get(0).startsWith("Thank you for using Quillbrook's Data API!"));
		Bukkit.createWorld("world");
		plugin.onDisable();
	}
}
