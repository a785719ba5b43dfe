// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.inventory;

// Its slots, an empty one as null
public interface Inventory extends Iterable<ItemStack> {
}
