// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);
}
