package ru.calladex;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

// The game's own names of items and enchantments, in words: DIAMOND_SWORD gives "Diamond Sword"
public class ItemNames {
	public static String getOriginal(ItemStack item) {
		return words(item.getType().name());
	}

	public static String getOriginal(Enchantment ench) {
		return words(ench.getName());
	}

	static String words(String name) {
		String TEMP = "";
		for (String w: name.split("_")) TEMP = TEMP+" "+w.charAt(0)+w.substring(1).toLowerCase();
		return TEMP.substring(1);
	}
}
