/*
 * Takes a snapshot of an ItemStack's amount, durability, enchantments, material, display name and
 * unbreakable flag as plain values that can be serialized. toItem builds a new ItemStack from
 * them.
 */
package com.alralin.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DataItemStack extends DataObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int amount = 1;
	private short durability = 0;
	/**
	 * Keyed by enchantment name, and getEnchants maps the names back with Enchantment.getByName.
	 */
	private Map<String, Integer> enchants = new HashMap<>();
	private DataItemMeta meta;
	private boolean unbreakable = false;
	
	/*****************************************
	 * STANDARD FUNCTIONS
	 *****************************************/
	
	public DataItemStack(ItemStack i) {
		if(i == null) {
			i = new ItemStack(Material.AIR);
			System.out.println("Error when creating DataItemStack: Supplied item is null");
		}
		setEnchants(i.getEnchantments());
		meta = new DataItemMeta(i);
		durability = i.getDurability();
		amount = i.getAmount();
		unbreakable = i.getItemMeta() != null && i.getItemMeta().isUnbreakable();
	}
	
	/*****************************************
	 * GETTERS & SETTERS
	 *****************************************/
	
	public void setEnchants(Map<Enchantment, Integer> ench) {
		// Clears first, so a second call replaces the stored enchantments rather than merging with
		// them.
		enchants.clear();
		ench.forEach((e, l) -> {
			enchants.put(e.getName(), l);
		});
	}
	
	private Map<Enchantment, Integer> getEnchants() {
		Map<Enchantment, Integer> ench = new HashMap<>();
		enchants.forEach((en, l) -> {
			ench.put(Enchantment.getByName(en), l);
		});
		return ench;
	}
	
	public ItemStack toItem() {
		// Creates a basic/ new item
		ItemStack i = new ItemStack(Material.AIR);
		i.setAmount(amount);
		i.setDurability(durability);
		// The type is set before getItemMeta so the meta matches the stored material. Air has no
		// meta, so an air item returns with only amount, durability and type.
		i.setType(meta.getMaterial());
		ItemMeta im = i.getItemMeta();
		if(im == null) // Items such as air have no meta
			return i;
		im.setDisplayName(meta.getName());
		// Add enchantments
		getEnchants().forEach((e, l) -> {
			// The true flag lets stored levels above the normal maximum be applied.
			im.addEnchant(e, l, true);
		});
		// Add special attributes
		im.setUnbreakable(unbreakable);
		i.setItemMeta(im);
		return i;
	}

}
