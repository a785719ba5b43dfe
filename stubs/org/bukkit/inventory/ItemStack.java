// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	private int amount = 1;
	private short durability = 0;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	// Air has no meta
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		// Bukkit's getItemMeta returns a copy of the meta; this stub hands back its own instance,
		// so edits apply even without setItemMeta.
		if (meta == null)
			meta = new Meta();
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		final ItemMeta m = getItemMeta();
		return m == null ? new HashMap<>() : new HashMap<>(((Meta) m).enchants);
	}

	/**
	 * Bukkit's serialize also writes the item meta; this map holds only type, amount and damage.
	 */
	public Map<String, Object> serialize() {
		final Map<String, Object> m = new HashMap<>();
		m.put("type", type.name());
		m.put("amount", amount);
		m.put("damage", durability);
		return m;
	}

	private static class Meta implements ItemMeta {
		private String name;
		private boolean unbreakable;
		private final Map<Enchantment, Integer> enchants = new HashMap<>();

		@Override
		public String getDisplayName() {
			return name;
		}

		@Override
		public void setDisplayName(String name) {
			this.name = name;
		}

		@Override
		public boolean isUnbreakable() {
			return unbreakable;
		}

		@Override
		public void setUnbreakable(boolean unbreakable) {
			this.unbreakable = unbreakable;
		}

		@Override
		public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
			return enchants.put(ench, level) == null;
		}
	}
}
