package ru.calladex;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

// The game's own names of items and enchantments, in words: DIAMOND_SWORD gives "Diamond Sword"
public class ItemNames {
	public static String getOriginal(ItemStack item) {
		return words(item.getType().name());
	}

	// Bukkit's names of the enchantments that the game shows under another name
	static final String GAME = "PROTECTION_ENVIRONMENTAL=Protection,PROTECTION_FIRE=Fire Protection,PROTECTION_FALL=Feather Falling"
		+ ",PROTECTION_EXPLOSIONS=Blast Protection,PROTECTION_PROJECTILE=Projectile Protection,OXYGEN=Respiration,WATER_WORKER=Aqua Affinity"
		+ ",DAMAGE_ALL=Sharpness,DAMAGE_UNDEAD=Smite,DAMAGE_ARTHROPODS=Bane of Arthropods,LOOT_BONUS_MOBS=Looting,DIG_SPEED=Efficiency"
		+ ",DURABILITY=Unbreaking,LOOT_BONUS_BLOCKS=Fortune,ARROW_DAMAGE=Power,ARROW_KNOCKBACK=Punch,ARROW_FIRE=Flame,ARROW_INFINITE=Infinity"
		+ ",LUCK=Luck of the Sea";

	public static String getOriginal(Enchantment ench) {
		// The "=" keeps a name from matching a longer key it starts, so PROTECTION cannot pick
		// PROTECTION_FIRE.
		for (String p: GAME.split(",")) if (p.startsWith(ench.getName()+"=")) return p.substring(p.indexOf('=')+1);
		return words(ench.getName());
	}

	/**
	 * Each "_" part keeps its first letter and lowercases the rest: DIAMOND_SWORD builds " Diamond
	 * Sword", and substring(1) drops the leading space.
	 */
	static String words(String name) {
		String out = "";
		for (String w: name.split("_")) out = out+" "+w.charAt(0)+w.substring(1).toLowerCase();
		return out.substring(1);
	}
}
