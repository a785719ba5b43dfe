/*
 * Runs Data as a plugin does: register a metadata key, add blocks, save with onDisable, replace
 * the world with an empty one as a restart, then load into a fresh Data. The cases cover the type
 * check on a plain load, a forced load, one entry per location and world, raw blocks, item
 * objects, separate plugin folders and a missing save.
 */
package com.alralin.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Data as a plugin uses it; a fresh world stands for a restart
public class DataTest {

	/**
	 * Points getDataFolder at a temporary folder, so each test saves to its own place instead of
	 * plugins/ in the working directory.
	 */
	static class Owner extends JavaPlugin {
		private final File folder;

		Owner(File folder) {
			this.folder = folder;
		}

		@Override
		public File getDataFolder() {
			return folder;
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private World world;
	private Owner plugin;

	@Before
	public void setUp() throws IOException {
		restart();
		plugin = new Owner(tmp.newFolder());
	}

	/**
	 * A new world under the same name replaces the old one, dropping every block and its metadata
	 * the way a server restart drops metadata.
	 */
	private void restart() {
		world = Bukkit.createWorld("world");
	}

	private Data data(Owner p) {
		final Data d = new Data();
		d.RegisteredPlugin = p;
		d.registerMetadata("owner");
		return d;
	}

	private Block block(int x) {
		return new Location(world, x, 64, 0).getBlock();
	}

	private Block at(int x, Material type) {
		final Block b = block(x);
		b.setType(type);
		return b;
	}

	private Block owned(int x, String owner) {
		final Block b = at(x, Material.CHEST);
		b.setMetadata("owner", new FixedMetadataValue(plugin, owner));
		return b;
	}

	private Object owner(int x) {
		final Block b = block(x);
		return b.hasMetadata("owner") ? b.getMetadata("owner").get(0).value() : null;
	}

	@Test
	public void loadRestoresMetadataOnBlocksOfTheSameType() {
		final Data d = data(plugin);
		d.addBlock(owned(1, "Alex"));
		d.addBlock(owned(2, "Sam"));
		d.onDisable();
		restart();
		at(1, Material.CHEST);
		// Block 2 comes back as STONE instead of CHEST, so a plain load must leave it unowned and
		// keep it STONE.
		at(2, Material.STONE);
		data(plugin).load();
		assertEquals("Alex", owner(1));
		assertNull(owner(2));
		assertEquals(Material.STONE, block(2).getType());
	}

	@Test
	public void forceLoadRestoresTypeDataAndMetadata() {
		final Block b = owned(1, "Alex");
		b.setData((byte)3);
		final Data d = data(plugin);
		d.addBlock(b);
		d.onDisable();
		restart();
		// Nothing is placed after the restart, so load(true) itself must set the CHEST type and
		// data byte 3 before the owner can be read.
		data(plugin).load(true);
		final Block l = block(1);
		assertEquals(Material.CHEST, l.getType());
		assertEquals(3, l.getData());
		assertEquals("Alex", owner(1));
	}

	@Test
	public void addBlockTwiceAtOneLocationKeepsOneEntry() {
		final Data d = data(plugin);
		d.addBlock(owned(1, "Alex"));
		d.addBlock(owned(1, "Sam"));
		assertEquals(1, d.getData().size());
		d.addBlock(new Location(Bukkit.createWorld("nether"), 1, 64, 0).getBlock()); // another world: kept beside it
		assertEquals(2, d.getData().size());
	}

	@Test
	public void rawBlockIsSavedAsDataBlockAndRestored() {
		final Data d = data(plugin);
		// The raw Block goes straight into the list, skipping addBlock, to show that the save
		// turns it into a DataBlock.
		d.getData().add(owned(1, "Alex"));
		d.onDisable();
		restart();
		at(1, Material.CHEST);
		final Data l = data(plugin);
		l.load();
		assertTrue(l.getData().get(0) instanceof DataBlock);
		assertEquals("Alex", owner(1));
	}

	@Test
	public void dataItemStackComesBackAfterLoad() {
		final Data d = data(plugin);
		d.registerDataObject(new DataItemStack(new ItemStack(Material.STONE)));
		d.onDisable();
		final Data l = data(plugin);
		l.load();
		assertEquals(Material.STONE, ((DataItemStack)l.getData().get(0)).toItem().getType());
	}

	@Test
	public void twoPluginsSaveTheirOwnBlocks() throws IOException {
		final Data a = data(plugin);
		// A second plugin with its own folder; loading the first plugin's save must restore only
		// block 1.
		final Data b = data(new Owner(tmp.newFolder()));
		a.addBlock(owned(1, "Alex"));
		b.addBlock(owned(2, "Sam"));
		a.onDisable();
		b.onDisable();
		restart();
		at(1, Material.CHEST);
		at(2, Material.CHEST);
		data(plugin).load();
		assertEquals("Alex", owner(1));
		assertNull(owner(2));
	}

	@Test
	public void loadWithoutFileChangesNothing() {
		final Data d = data(plugin);
		d.addBlock(owned(1, "Alex"));
		// No save exists yet in the fresh folder, so load must leave the list and the block's
		// metadata as they are.
		d.load();
		assertEquals(1, d.getData().size());
		assertEquals("Alex", owner(1));
	}
}
