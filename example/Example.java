// The start: does the server's part (a world, the API plugin from plugin.yml) and one calling plugin's.
// Runs on the stand-in in stubs/, not on a real server.
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

import com.alralin.Data.Data;

public class Example extends JavaPlugin {

	public static void main(String[] args) throws Exception {
		// Server: a world, and the plugin that plugin.yml names
		World world = Bukkit.createWorld("world");
		Properties yml = new Properties(); // plugin.yml's plain "key: value" lines
		yml.load(Example.class.getResourceAsStream("/plugin.yml"));
		// Needs a no-argument constructor on the class that plugin.yml's main key names.
		JavaPlugin api = (JavaPlugin)Class.forName(yml.getProperty("main")).newInstance();
		api.onEnable();

		// A plugin keeps metadata on two blocks and saves it
		Example plugin = new Example();
		Data data = new Data();
		data.RegisteredPlugin = plugin;
		data.registerMetadata("owner");
		data.addBlock(place(world, Material.CHEST, 10, "Alex", plugin));
		data.addBlock(place(world, Material.STONE, 11, "Sam", plugin));
		data.onDisable();
		api.onDisable();

		// Restart: the world keeps its blocks, not their metadata
		world = Bukkit.createWorld("world");
		new Location(world, 10, 64, 0).getBlock().setType(Material.CHEST);
		new Location(world, 11, 64, 0).getBlock().setType(Material.STONE);
		Data loaded = new Data();
		loaded.RegisteredPlugin = plugin;
		loaded.load();
		for(int x = 10; x <= 11; x++) {
			Block b = new Location(world, x, 64, 0).getBlock();
			// Only this plugin sets "owner", so the first value is its own.
			System.out.println(b.getType() + " at " + x + ",64,0: owner = " + (b.hasMetadata("owner") ? b.getMetadata("owner").get(0).value() : "(none)"));
		}
	}

	private static Block place(World world, Material type, int x, String owner, JavaPlugin plugin) {
		Block b = new Location(world, x, 64, 0).getBlock();
		b.setType(type);
		b.setMetadata("owner", new FixedMetadataValue(plugin, owner));
		return b;
	}
}
