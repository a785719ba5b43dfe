// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);

	boolean isUnbreakable();

	void setUnbreakable(boolean unbreakable);

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
