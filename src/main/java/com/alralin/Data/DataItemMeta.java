/*
 * Captures an item's material name and display name as strings so items can be kept and matched
 * against live ItemStacks and inventories. isSimilar compares only material and display name. The
 * equals overloads choose which names to compare from which names both sides have. The inventory
 * checks run one of these on every non-null slot.
 */
package com.alralin.Data;

import java.io.Serializable;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DataItemMeta extends DataObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The material is kept as its enum name and turned back with Material.valueOf. lname is filled
	 * only through setLocalizedName and never by the constructor.
	 */
	private String material, name, lname;
	private boolean returnv;
	
	/*****************************************
	 * STANDARD FUNCTIONS
	 *****************************************/
	
	public DataItemMeta(ItemStack i){
		// A null item is treated as air, so the instance still gets a material.
		if(i == null) {
			i = new ItemStack(Material.AIR);
			System.out.println("Error when creating DataItemMeta: Supplied item is null");
		}
		setMaterial(i.getType());
		if(i.getItemMeta() != null) // Items such as air have no meta
			setName(i.getItemMeta().getDisplayName());
	}
	
	/*****************************************
	 * GETTERS & SETTERS
	 *****************************************/
	
	public void setMaterial(Material mat) {
		material = mat.name();
	}
	
	public void setName(String n) {
		name = n;
	}
	
	public void setLocalizedName(String n) {
		lname = n;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLocalizedName() {
		return lname;
	}

	public Material getMaterial() {
		return Material.valueOf(material);
	}
	
	/*****************************************
	 * COMPARISON FUNCTIONS
	 *****************************************/
	
	// Checks if ItemStacks are similar by Material and Name (not localized)
	public boolean isSimilar(ItemStack i) {
		if(i == null)
			return false;
		if(i.getType() == Material.AIR)
			return false;
		// Both display names must be non-null, so an unnamed item never counts as similar, even
		// when the material matches.
		final DataItemMeta im = new DataItemMeta(i);
		if(im.getName() != null && this.getName() != null)
			if(im.getName().equals(this.getName()) && im.getMaterial() == this.getMaterial())
				return true;
		return false;
	}
	
	// Checks if ItemStacks are equals by Material, Name and Localized name
	public boolean equals(DataItemMeta im) {
		if(im == null)
			return false;
		if(im.getMaterial() == null || this.getMaterial() == null)
			return false;
		// The branch depends on which names both sides have: localized names only, display names
		// only, both kinds, or neither kind on at least one side, in which case material alone
		// decides. Example: both sides named "Sword", no localized names and the same material
		// gives true through the second branch.
		if((im.getName() == null || this.getName() == null) && im.getLocalizedName() != null && this.getLocalizedName() != null)
			if(im.getLocalizedName().equals(this.getLocalizedName()) && im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		else if((im.getLocalizedName() == null || this.getLocalizedName() == null) && im.getName() != null && this.getName() != null)
			if(im.getName().equals(this.getName()) && im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		else if(im.getLocalizedName() != null && this.getLocalizedName() != null && im.getName() != null && this.getName() != null)
			if(im.getName().equals(this.getName()) && im.getLocalizedName().equals(this.getLocalizedName()) && im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		else if((im.getLocalizedName() == null || this.getLocalizedName() == null) && (im.getName() == null || this.getName() == null))
			if(im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		// The four branches above cover every combination of present and missing names.
		return false;
	}
	
	// Checks of ItemMeta is equal to ItemStack
	public boolean equals(ItemStack i) {
		if(i == null)
			return false;
		// im is built from the stack, so its localized name is null and only the display-name
		// branch or the material-only branch can match.
		final DataItemMeta im = new DataItemMeta(i);
		if(im.getMaterial() == null || this.getMaterial() == null)
			return false;
		if((im.getName() == null || this.getName() == null) && im.getLocalizedName() != null && this.getLocalizedName() != null)
			if(im.getLocalizedName().equals(this.getLocalizedName()) && im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		else if((im.getLocalizedName() == null || this.getLocalizedName() == null) && im.getName() != null && this.getName() != null)
			if(im.getName().equals(this.getName()) && im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		else if(im.getLocalizedName() != null && this.getLocalizedName() != null && im.getName() != null && this.getName() != null)
			if(im.getName().equals(this.getName()) && im.getLocalizedName().equals(this.getLocalizedName()) && im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		else if((im.getLocalizedName() == null || this.getLocalizedName() == null) && (im.getName() == null || this.getName() == null))
			if(im.getMaterial() == this.getMaterial())
				return true;
			else
				return false;
		return false;
	}
	
	/*****************************************
	 * CONTAINER COMPARISON FUNCTIONS
	 *****************************************/
	
	// Checks if any items in the inventory equals this DataItemMeta
	public boolean isInInventory(Inventory i) {
		// The forEach lambda cannot assign a local variable, so the result is kept in this field
		// and reset at the start of each call. Scanning goes on after a match.
		returnv = false;
		i.forEach(v -> {
			// Empty inventory slots come back as null and are skipped.
			if(v != null) {
				final DataItemMeta im = new DataItemMeta(v);
				if(this.equals(im))
					returnv = true;
			}
		});
		return returnv;
	}
	
	// Checks if any items in the inventory are similar to this DataItemMeta
	public boolean isSimilarInInventory(Inventory i) {
		returnv = false;
		i.forEach(v -> {
			if(v != null)
				if(this.isSimilar(v))
					returnv = true;
		});
		return returnv;
	}

}
