// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.metadata.MetadataValue;

// Named CraftBlock as on a server: Data tells raw blocks apart by this name
class CraftBlock implements Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data = 0;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

	CraftBlock(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean hasMetadata(String key) {
		return !getMetadata(key).isEmpty();
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>()));
	}

	// One value a plugin: a plugin's new value replaces its old one
	@Override
	public void setMetadata(String key, MetadataValue value) {
		final List<MetadataValue> l = metadata.computeIfAbsent(key, k -> new ArrayList<>());
		l.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
		l.add(value);
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public void setType(Material type) {
		this.type = type;
	}

	@Override
	public byte getData() {
		return data;
	}

	@Override
	public void setData(byte data) {
		this.data = data;
	}
}
