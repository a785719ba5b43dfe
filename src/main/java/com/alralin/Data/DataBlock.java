/*
 * Keeps a block's world name, coordinates, material, legacy data byte and the values of registered
 * metadata keys in serializable form, so a block's state can be written to disk and put back
 * later. Data builds these from live blocks through the Block constructor. On load, Data calls
 * registerData before decode, and that order matters because decode reads the plugin from
 * getDataHandler().
 */
package com.alralin.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class DataBlock extends DataObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The world is kept by name and looked up through Bukkit on each getWorld call, so no World
	 * reference is saved.
	 */
	private String world;
	private double x;
	private double y;
	private double z;
	/**
	 * Holds one entry per metadata value found, so a key with several plugin values gives several
	 * entries.
	 */
	private ArrayList<DataMetadataValue> metadata = new ArrayList<DataMetadataValue>();
	/**
	 * Assignment shares the list passed in rather than copying it, so later changes to that list
	 * show here too.
	 */
	private ArrayList<String> registeredMetadata = new ArrayList<String>();
	private Material material;
	private byte data;
	
	/*****************************************
	 * STANDARD FUNCTIONS
	 *****************************************/
	
	// Constructor
	public DataBlock(ArrayList<String> reg) {
		registeredMetadata = reg;
	}
	
	// Convert a Block to a DataBlock
	public DataBlock(Block b, ArrayList<String> reg) {
		registeredMetadata = reg;
		// Only keys listed in reg are read. Each value under a key is wrapped with that key
		// whether or not its class has a serialize method. A SecurityException from the method
		// lookup skips that value.
		reg.forEach(m -> {
			if(b.hasMetadata(m)) {		
				List<MetadataValue> ml = b.getMetadata(m);
				ml.forEach(mv -> {
					try {
						if(mv.value().getClass().getMethod("serialize") != null) {
							metadata.add(new DataMetadataValue(mv.value(), m));
						} else
							metadata.add(new DataMetadataValue(mv.value(), m));
					} catch (NoSuchMethodException e) {
						metadata.add(new DataMetadataValue(mv.value(), m));
					} catch (SecurityException e) { }
				});
			}
		});
		setLocation(b.getLocation());
		setType(b.getType());
		setData(b.getData());
	}
	
	/*****************************************
	 * GETTERS & SETTERS
	 *****************************************/
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public double getZ() {
		return z;
	}
	
	public World getWorld() {
		return Bukkit.getWorld(world);
	}
	
	public Location getLocation()
	{
		// Builds a new Location on every call, and its world is null if the named world is not
		// loaded.
		return new Location(getWorld(), getX(), getY(), getZ());
	}
	
	public Material getType() {
		return material;
	}
	
	public byte getData() {
		return data;
	}
	
	public void setX(double v) {
		x = v;
	}
	
	public void setY(double v) {
		y = v;
	}
	
	public void setZ(double v) {
		z = v;
	}
	
	public void setWorld(World v) {
		world = v.getName();
	}
	
	public void setLocation(Location v) {
        setWorld(v.getWorld());
		setX(v.getX());
		setY(v.getY());
		setZ(v.getZ());
	}
	
	public void setType(Material v) {
		material = v;
	}
	
	public void setData(byte v) {
		data = v;
	}
	
	public HashMap<String, Object> encodeItem(ItemStack d) {
		// Marks the serialized map with a key that decode checks for when it meets a map value.
		final HashMap<String, Object> si = (HashMap<String, Object>) d.serialize();
		si.put("DECODE_TYPE_ITEMSTACK", "ITEMSTACK");
		return si;
	}
	
	/*****************************************
	 * DECODER
	 *****************************************/
	
	// Decodes the DataBlock, and then returns the Block obj
	public Block decode(boolean ForceLoad) {
		final Plugin plugin = this.getDataHandler().RegisteredPlugin;
		final Block b = this.getLocation().getBlock();
		// If the current type matches, only the metadata is restored. Otherwise, with ForceLoad
		// the block is first set to the stored type and data and then given its metadata; without
		// ForceLoad it is left as it is. Example: a stored STONE over current AIR changes only
		// when ForceLoad is true.
		if(b.getType() == this.getType()) 
			metadata.forEach(m -> {
				if(!m.value().getClass().getSimpleName().trim().equals("HashMap") && !m.value().getClass().getSimpleName().trim().equals("LinkedHashMap")) {
					// Values are attached as FixedMetadataValue owned by the handler's registered
					// plugin.
					b.setMetadata(m.getName(), new FixedMetadataValue(plugin, m.value()));
				} else {
					final HashMap<String,Object> d = (HashMap<String,Object>)m.value();
					if(d.containsKey("DECODE_TYPE_ITEMSTACK"))
						b.setMetadata(m.getName(), new FixedMetadataValue(plugin, m.value()));
					else
						b.setMetadata(m.getName(), new FixedMetadataValue(plugin, m.value()));
				}
			});
		else if(ForceLoad) {
			b.setType(this.getType());
			b.setData(this.getData());
			metadata.forEach(m -> {
				if(!m.value().getClass().getSimpleName().trim().equals("HashMap") && !m.value().getClass().getSimpleName().trim().equals("LinkedHashMap")) {
					b.setMetadata(m.getName(), new FixedMetadataValue(plugin, m.value()));
				} else {
					final HashMap<String,Object> d = (HashMap<String,Object>)m.value();
					if(d.containsKey("DECODE_TYPE_ITEMSTACK"))
						b.setMetadata(m.getName(), new FixedMetadataValue(plugin, m.value()));
					else
						b.setMetadata(m.getName(), new FixedMetadataValue(plugin, m.value()));
				}
			});
		}
		// Returns the block at the stored location whether or not it was changed.
		return b;
	}
	
}
