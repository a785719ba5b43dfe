package com.alralin.Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.block.Block;
import org.bukkit.plugin.Plugin;

/**
 * Holds a plugin's saved objects and is written to and read back from a single file with Java
 * object serialization.
 */
public class Data implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private ArrayList<Object> data = new ArrayList<Object>();
	/**
	 * Every constructor stores itself here, so this always refers to the most recently created
	 * Data.
	 */
	private static Data object = null;
	/**
	 * Static, so all Data instances share one key list, and it is not written with the object.
	 */
	private static ArrayList<String> regMeta = new ArrayList<>();
	/**
	 * load(), load(boolean) and onDisable() read the data folder from this, so it must be set
	 * before any of them is called.
	 */
	public transient Plugin RegisteredPlugin = null; // The plugin is not saved
	
	/*****************************************
	 * STANDARD FUNCTIONS
	 *****************************************/
	
	// Constructor
	public Data() {
		object = this;
	}
	
	// Private constructor for loading data structure
	private Data(ArrayList<Object> dataW) {
		// The loaded list replaces the current contents; nothing is merged.
		data = dataW;
		object = this;
	}
	
	// Sets metadata structure
	private void setMeta(ArrayList<String> reg) {
		regMeta = reg;
	}
	
	// Registers metadata
	public void registerMetadata(String name) {
		regMeta.add(name);
	}
	
	// Registers a data object (from the DataObject class)
	public void registerDataObject(DataObject obj) {
		// The object is bound to this handler before it is stored, so a later decode can reach
		// RegisteredPlugin.
		obj.registerData(this);
		data.add(obj);
	}
	
	// Returns a list of all registered metadata
	public ArrayList<String> getMetadata() {
		return regMeta;
	}
	
	/*****************************************
	 * ENCODER
	 *****************************************/
	
	// Saves the data structure to a file
	private void save(String file) {
		 try {
			 final File dataFile = new File(file);
			 // mkdirs creates the data folder on the first save; createNewFile does nothing if the
			 // file already exists.
			 dataFile.getParentFile().mkdirs();
			 dataFile.createNewFile();
			 final FileOutputStream fos = new FileOutputStream(file);
			 ObjectOutputStream oos = new ObjectOutputStream(fos);
			 // Converts raw blocks into DataBlocks before writeObject, so the file holds the
			 // converted list tagged with the current metadata keys.
			 encode(regMeta);
			 oos.writeObject(this);
			 oos.close();
		 } catch (FileNotFoundException e) {}
		 	catch (IOException e) {}
	}
	
	/*****************************************
	 * DECODER
	 *****************************************/
	
	// Loads the data structure from a file
	private void load(final String file) {
		try {
			final File dataFile = new File(file);
			if(dataFile.exists()) {
				final FileInputStream fis = new FileInputStream(file);
				try {
					ObjectInputStream ois = new ObjectInputStream(fis);
					// Only the data list of the read object is kept; the static key list is not in
					// the file, so keys must be registered again after loading.
					final Data result = (Data)(ois.readObject());
					ois.close();
					setData(result.data);
					// Runs after setData, because decode walks the list just loaded.
					decode(); // Decodes the data structure
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	// Loads the data structure from a file
	private void load(final String file, boolean ForceLoad) {
		try {
			final File dataFile = new File(file);
			if(dataFile.exists()) {
				final FileInputStream fis = new FileInputStream(file);
				try {
					ObjectInputStream ois = new ObjectInputStream(fis);
					final Data result = (Data)(ois.readObject());
					ois.close();
					setData(result.data);
					decode(ForceLoad); // Decodes the data structure
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	// Public function to load data
	public void load() {
		// Reads <plugin data folder>/pluginData.PDAT, the same path onDisable saves to.
		load(this.RegisteredPlugin.getDataFolder().getAbsolutePath() + File.separator + "pluginData.PDAT");
	}
	
	/**
	 * With ForceLoad set, blocks whose current type differs from the saved one are overwritten
	 * instead of skipped.
	 */
	public void load(boolean ForceLoad) {
		load(this.RegisteredPlugin.getDataFolder().getAbsolutePath() + File.separator + "pluginData.PDAT", ForceLoad);
	}
	
	// Decode all DataBlocks saved to file and apply them to the world's Blocks
	private void decode() {
		data.forEach(dD -> {
			// Entries are picked by simple class name; other entries, such as item data, are left
			// as they are.
			if(dD.getClass().getSimpleName().trim().equals("DataBlock")) {
				DataBlock dB = (DataBlock)dD;  
				// Deserialized blocks still point at the deserialized Data, whose transient plugin
				// is null, so they are rebound to this live instance.
				dB.registerData(this); // Loaded blocks decode with this Data
				dB.decode(false);
			}
		});
	}
	
	// Decode all DataBlocks saved to file and apply them to the world's Blocks
	private void decode(boolean ForceLoad) {
		data.forEach(dD -> {
			if(dD.getClass().getSimpleName().trim().equals("DataBlock")) {
				DataBlock dB = (DataBlock)dD;
				dB.registerData(this); // Loaded blocks decode with this Data
				dB.decode(ForceLoad);
			}
		});
	}
	
	// Encode all regular Blocks into DataBlocks
	private void encode(ArrayList<String> reg) {
		// Builds a replacement list: Block and CraftBlock entries become DataBlocks using the
		// given keys, and all other entries are copied unchanged.
		ArrayList<Object> dat = new ArrayList<Object>();
		data.forEach(d -> {
			if(!(d.getClass().getSimpleName().trim().equals("Block") || d.getClass().getSimpleName().trim().equals("CraftBlock"))) {
				if(d.getClass().getSimpleName().trim().equals("DataBlock")) {
					data.forEach(b -> {
						if(b.getClass().getSimpleName().trim().equals("DataBlock")) {
							if(((DataBlock)b).getLocation() == ((DataBlock)d).getLocation()) {
								data.remove(b);
								dat.remove(b);
							}
						} else if ((b.getClass().getSimpleName().trim().equals("Block") || b.getClass().getSimpleName().trim().equals("CraftBlock"))) {
							if(((Block)b).getLocation() == ((DataBlock)d).getLocation()) {
								data.remove(b);
								dat.remove(b);
							}
						}
					});
				}
				dat.add(d);
			} else {
				data.forEach(b -> {
					if(b.getClass().getSimpleName().trim().equals("DataBlock")) {
						if(((DataBlock)b).getLocation() == ((Block)d).getLocation()) {
							data.remove(b);
							dat.remove(b);
						}
					} else if ((b.getClass().getSimpleName().trim().equals("Block") || b.getClass().getSimpleName().trim().equals("CraftBlock"))) {
						if(((Block)b).getLocation() == ((Block)d).getLocation()) {
							data.remove(b);
							dat.remove(b);
						}
					}
				});
				dat.add(new DataBlock((Block)d, reg));
			}
		});
		setData(dat);
	}
	
	/*****************************************
	 * GETTERS AND SETTERS
	 *****************************************/
	
	// returns the data structure
	public ArrayList<Object> getData() {
		return data;
	}

	// sets the data of the data structure
	public void setData(ArrayList<Object> obj) {
		data = obj;
	}
	
	// Adds a block to the data structure
	public void addBlock(Block obj) {
		final DataBlock dataBlock = new DataBlock(obj, regMeta); // Converting an object to DataBlock, save it under a new object
		ArrayList<Object> dat = (ArrayList<Object>) data.clone(); // Iterate over a copy so the original list can be changed
		dat.forEach(b -> {
			if(b.getClass().getSimpleName().trim().equals("DataBlock")) {
				// The world is checked first, and && then skips distance for other worlds, where
				// Location.distance throws. A distance of 0 means identical coordinates, e.g. (10,
				// 64, -3) and (10, 64, -3).
				if(((DataBlock)b).getWorld() == dataBlock.getWorld() && ((DataBlock)b).getLocation().distance(dataBlock.getLocation()) <= 0) 
					data.remove(b); // If a duplicate block exists as a DataBlock, remove it
			} else if ((b.getClass().getSimpleName().trim().equals("Block") || b.getClass().getSimpleName().trim().equals("CraftBlock"))) {
				if(((Block)b).getLocation().getWorld() == dataBlock.getWorld() && ((Block)b).getLocation().distance(dataBlock.getLocation()) <= 0) 
					data.remove(b); // If a duplicate block exists as a Block, remove it
			}
		});
		// Add block to data structure
		dataBlock.registerData(this);
		// Added only after matches at the same position are removed, so addBlock leaves one entry
		// per position.
		registerDataObject(dataBlock);
	}
	
	/*****************************************
	 * MISC
	 *****************************************/
	
	// Saves information to file when plugin is disabled
	public void onDisable(){
		// Writes to the same path that load() reads. RegisteredPlugin must still be set at this
		// point.
		save(this.RegisteredPlugin.getDataFolder().getAbsolutePath() + File.separator + "pluginData.PDAT");
	}
	
}
