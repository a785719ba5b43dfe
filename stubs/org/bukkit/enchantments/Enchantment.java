// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<String, Enchantment> byName = new HashMap<>();
	public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
		byName.put(name, this);
	}

	public String getName() {
		return name;
	}

	public static Enchantment getByName(String name) {
		return byName.get(name);
	}
}
