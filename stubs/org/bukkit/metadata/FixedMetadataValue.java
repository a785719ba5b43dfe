// Stand-in for the Bukkit server API (a Minecraft server is not rebuilt here): only what this plugin calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin plugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		if (owningPlugin == null)
			throw new IllegalArgumentException("Plugin cannot be null");
		this.plugin = owningPlugin;
		this.value = value;
	}

	@Override
	public Object value() {
		return value;
	}

	@Override
	public Plugin getOwningPlugin() {
		return plugin;
	}
}
