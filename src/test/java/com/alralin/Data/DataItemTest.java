/*
 * Checks the item wrappers: a DataItemStack must rebuild an equal ItemStack, a DataItemMeta must
 * match stacks and other metas by material and display name and find them in inventories, and
 * DataBlock.encodeItem must give the serialized stack plus one marker entry.
 */
package com.alralin.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class DataItemTest {

	/**
	 * Builds a named diamond sword; the meta is written back with setItemMeta so the name holds
	 * even where getItemMeta hands out a copy.
	 */
	private static ItemStack sword(String name) {
		final ItemStack i = new ItemStack(Material.DIAMOND_SWORD);
		final ItemMeta m = i.getItemMeta();
		m.setDisplayName(name);
		i.setItemMeta(m);
		return i;
	}

	@Test
	public void itemStackComesBackFromToItem() {
		final ItemStack i = sword("Blade");
		i.setAmount(2);
		i.setDurability((short)5);
		final ItemMeta m = i.getItemMeta();
		m.addEnchant(Enchantment.DURABILITY, 3, true);
		m.setUnbreakable(true);
		i.setItemMeta(m);
		// The stub's serialize holds only type, amount and damage, so the name, enchantments and
		// unbreakable flag are checked one by one below.
		final ItemStack o = new DataItemStack(i).toItem();
		assertEquals(i.serialize(), o.serialize());
		assertEquals("Blade", o.getItemMeta().getDisplayName());
		assertEquals(i.getEnchantments(), o.getEnchantments());
		assertTrue(o.getItemMeta().isUnbreakable());
	}

	@Test
	public void nullItemPrintsErrorAndStandsForAir() {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final PrintStream stdout = System.out;
		// Standard output is captured because DataItemStack reports a null item by printing and
		// still returns a stack; the finally restores it even when the assertion fails, so later
		// tests print normally.
		System.setOut(new PrintStream(out));
		try {
			assertEquals(Material.AIR, new DataItemStack(null).toItem().getType());
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("Error when creating DataItemStack: Supplied item is null"));
	}

	@Test
	public void isSimilarByNameAndMaterial() {
		final DataItemMeta m = new DataItemMeta(sword("Blade"));
		assertTrue(m.isSimilar(sword("Blade")));
		assertFalse(m.isSimilar(sword("Other")));
		// An unnamed sword of the same material is not similar, so the display name counts as well
		// as the material.
		assertFalse(m.isSimilar(new ItemStack(Material.DIAMOND_SWORD)));
		assertFalse(m.isSimilar(null));
		// AIR gives null meta in the stub, so this checks that isSimilar copes with a stack that
		// has no meta.
		assertFalse(m.isSimilar(new ItemStack(Material.AIR)));
	}

	@Test
	public void equalsItemStackAndDataItemMeta() {
		final DataItemMeta m = new DataItemMeta(sword("Blade"));
		assertTrue(m.equals(sword("Blade")));
		assertFalse(m.equals(sword("Other")));
		assertFalse(m.equals(new ItemStack(Material.STONE)));
		assertTrue(new DataItemMeta(new ItemStack(Material.STONE)).equals(new ItemStack(Material.STONE)));
		assertTrue(m.equals(new DataItemMeta(sword("Blade"))));
		assertFalse(m.equals(new DataItemMeta(sword("Other"))));
		assertFalse(m.equals((DataItemMeta)null));
		assertTrue(new DataItemMeta(new ItemStack(Material.STONE)).equals(new DataItemMeta(new ItemStack(Material.STONE))));
		final DataItemMeta a = new DataItemMeta(new ItemStack(Material.STONE)), b = new DataItemMeta(new ItemStack(Material.STONE));
		a.setLocalizedName("Rock");
		b.setLocalizedName("Rock");
		assertTrue(a.equals(b));
	}

	@Test
	public void findsItemsInInventoryWithEmptySlot() {
		// Inventory is only an Iterable here, so a lambda supplies its slots; the leading null is
		// an empty slot that both searches must step over.
		final Inventory inv = () -> Arrays.asList(null, sword("Blade"), new ItemStack(Material.STONE)).iterator();
		assertTrue(new DataItemMeta(sword("Blade")).isInInventory(inv));
		assertTrue(new DataItemMeta(new ItemStack(Material.STONE)).isInInventory(inv));
		assertTrue(new DataItemMeta(sword("Blade")).isSimilarInInventory(inv));
		assertFalse(new DataItemMeta(sword("Other")).isInInventory(inv));
		assertFalse(new DataItemMeta(sword("Other")).isSimilarInInventory(inv));
	}

	@Test
	public void encodeItemMarksTheSerializedItem() {
		final ItemStack i = sword("Blade");
		final HashMap<String, Object> m = new DataBlock(new ArrayList<>()).encodeItem(i);
		// remove returns the marker's value and drops it, so what is left must equal the plain
		// serialized stack.
		assertEquals("ITEMSTACK", m.remove("DECODE_TYPE_ITEMSTACK"));
		assertEquals(i.serialize(), m);
	}
}
