// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.metadata.MetadataValue;

public interface Block {
	boolean hasMetadata(String key);

	List<MetadataValue> getMetadata(String key);

	void setMetadata(String key, MetadataValue value);

	Location getLocation();

	Material getType();

	void setType(Material type);

	byte getData();

	void setData(byte data);
}
