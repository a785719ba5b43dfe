// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, DIAMOND_SWORD
}
