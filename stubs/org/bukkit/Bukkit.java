// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.CraftWorld;

public final class Bukkit {
	private static final Map<String, World> worlds = new LinkedHashMap<>();

	// The server's part: a new, empty world under this name replaces any older one
	public static World createWorld(String name) {
		// Bukkit returns an already loaded world.
		final World w = new CraftWorld(name);
		worlds.put(name, w);
		return w;
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}
}
