/*
 * Answers the /inf command of a Bukkit plugin by sending coloured chat lines built from the
 * server, the player, the held item or a plugin's description. onCommand first rejects any sender
 * that is not a player. It then reads the config on every call and routes by argument count: none
 * gives a server summary, one describes the sender or this plugin, and two look up a named player
 * or plugin. Most fields in the server summary and the two-argument views are shown only if
 * PermissionsEx grants a node built from the prefix in p. The one-argument views check no nodes.
 */
package ru.calladex;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin implements Listener{ 
	/**
	 * The logger named "Minecraft" is shared with the server, so the enable message appears in the
	 * normal server log.
	 */
	public static final Logger _log = Logger.getLogger("Minecraft");
	// Prefix for all permission nodes checked by this plugin
	public String p = "someinfo.";
	/**
	 * saveDefaultConfig writes the bundled config only when no config file exists, so onCommand
	 * can later read its keys without overwriting edits an admin has made.
	 */
	public void onEnable() {
        saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
        _log.info("[SomeInfo] Enabled!");
	}
	
	/**
	 * Returning true means the command was handled. Returning false makes Bukkit also print the
	 * command's usage text from plugin.yml, which several branches below rely on after their own
	 * messages.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Command can only be runned by PLAYER"); 
            return true;
        } else {
        	Server server = getServer();
        	Player player = (Player)sender;
        	PermissionUser pex = PermissionsEx.getUser(player);
        	FileConfiguration conf = getConfig();
        	// Every reply header is wrapped in the same colour pattern, green "==" then gold text,
        	// closed again by a green "==".
        	String head = "§a==§6";
  			// Both strings are dereferenced directly, so the config must define server-name and
  			// custom-version. Each "&" becomes the section sign colour prefix, so "&6Alpha" is
  			// sent as gold "Alpha".
  			String sn = conf.getString("server-name").replaceAll("&", "§");
  			String cv = conf.getString("custom-version").replaceAll("&", "§");
			// getBoolean yields false for a missing key, so an absent flag simply hides that part.
			Boolean usn = conf.getBoolean("use-server-name");
			Boolean sip = conf.getBoolean("show-IP");
			Boolean ucv = conf.getBoolean("use-custom-version");
        	// Only the "inf" command is handled; any other command name reaches the final return
        	// false.
        	if (cmd.getName().equalsIgnoreCase("inf")) {
        		if (args.length == 0) {
        			// With both flags on and server-name "Alpha", head becomes the green "==" plus
        			// gold "Alpha", then the IP in white brackets, then a closing green "==". With
        			// both flags off it is just the two markers.
        			if (usn)head = head+sn;
        			if (sip)head = head+"§f[" + Bukkit.getIp() + "]";
        			head = head+"§a==";
        			player.sendMessage(head);
        			player.sendMessage(server.getMotd());
        			// The else below binds to the inner ucv check, so a holder of the version node
        			// sees either the custom version or the Bukkit version, and anyone else sees
        			// neither line.
        			if (pex.has(p+"server.version"))
        			if (ucv)player.sendMessage("§6Version: §a"+cv);
        			else player.sendMessage("§6Bukkit: §a"+server.getBukkitVersion());
        			if (pex.has(p+"server.worlds")) {
        			if (server.getAllowEnd()) player.sendMessage("§6End World §aEnabled");
        			else player.sendMessage("§6End World §aDisabled");
        			if (server.getAllowNether()) player.sendMessage("§6Nether §aEnabled");
        			else player.sendMessage("§6Nether §aDisabled");
        			}
        			if (pex.has(p+"server.flight")) {
        			if (server.getAllowFlight()) player.sendMessage("§6Flight §aAllowed");
        			else player.sendMessage("§6Flight §aProhibited");
        			}
        			// In this Bukkit API getOnlinePlayers returns an array, hence length rather
        			// than size.
        			player.sendMessage("§6Players: §a"+server.getOnlinePlayers().length+"/"+server.getMaxPlayers());
        			if (pex.has(p+"server.online-mode")) {
        			if (server.getOnlineMode()) player.sendMessage("§aOnly License");
        			else player.sendMessage("§aFree server");
        			}
        			player.sendMessage("§6Worlds: §a"+server.getWorlds().size());
        			if (pex.has(p+"server.spawn")) {
        			// A spawn radius of 0 is reported as no protection; any other value is printed
        			// in blocks.
        			if (server.getSpawnRadius()==0) player.sendMessage("§aNo spawn protect");
        			else player.sendMessage("§6Spawn protect: §a"+server.getSpawnRadius()+" blocks");
        			}
        			if (pex.has(p+"server.ops")) {
        			if (server.getOperators().size()==0) player.sendMessage("§aNo OPs. Permissions enabled?");
        			else player.sendMessage("§6OPs: §a"+server.getOperators().size());
        			}
        			// One node covers both the player ban count and the IP ban count.
        			if (pex.has(p+"server.bans")) {
        			if (server.getBannedPlayers().size()==0) player.sendMessage("§aNo banned players");
        			else player.sendMessage("§a"+server.getBannedPlayers().size()+" banned players");
        			if (server.getIPBans().size()==0) player.sendMessage("§aNo banned IPs");
        			else player.sendMessage("§a"+server.getIPBans().size()+" IPs banned");
        			}
        			// The total adds the online array length to the offline player array length.
        			if (pex.has(p+"server.total"))
        			player.sendMessage("§6Total players played: §a"+(server.getOnlinePlayers().length+server.getOfflinePlayers().length));
        			return true;
        		}
        		// With one argument the target is always the sender, and the held item is read up
        		// front for the "item" branch.
        		if (args.length == 1) {
        			Player target = player;
        			ItemStack item = target.getItemInHand();
        			Plugin plugin = this;
        			if (args[0].equalsIgnoreCase("player")) {
        				player.sendMessage("§a==§6"+target.getDisplayName()+"§a==");
        				player.sendMessage("§6IP: §a"+target.getAddress());
        				// Block X and Y are already whole numbers, so rounding leaves them
        				// unchanged. Z uses the exact coordinate, so 12.6 is printed as 13.
        				player.sendMessage("§6Spawn: §ax"+Math.round(target.getCompassTarget().getBlockX())+" y"+Math.round(target.getCompassTarget().getBlockY())+" z"+Math.round(target.getCompassTarget().getZ()));
        				player.sendMessage("§6Location: §ax"+Math.round(target.getLocation().getBlockX())+" y"+Math.round(target.getLocation().getBlockY())+" z"+Math.round(target.getLocation().getZ()));
        				player.sendMessage("§6Item in hand: §a"+ItemNames.getOriginal(target.getItemInHand()));
        				player.sendMessage("§6Level: §a"+target.getLevel());
        				player.sendMessage("§6Health: §a"+target.getHealth()+"/"+target.getMaxHealth());
        				player.sendMessage("§6Food: §a"+target.getFoodLevel()+"/20");
        				return true;
        			}
	        		// An item with meta shows its name, lore and enchantments but no amount. An
	        		// item without meta shows only its base name and amount.
	        		if (args[0].equalsIgnoreCase("item")) {
	        			if (item.hasItemMeta()) {
	        				// A renamed item shows the custom name followed by the base name in
	        				// white brackets.
	        				if (item.getItemMeta().hasDisplayName()) player.sendMessage("§a==§6"+item.getItemMeta().getDisplayName()+"§f["+ItemNames.getOriginal(item)+"]§a==");
	        				else player.sendMessage("§a==§6"+ItemNames.getOriginal(item)+"§a==");
	        				if (item.getItemMeta().hasLore()) {
	        					player.sendMessage("§6Lore:");
	        					for (String lore: item.getItemMeta().getLore()) {
	        						player.sendMessage("§5§o"+lore);
	        					}
	        				}
	        				if (item.getItemMeta().hasEnchants()) {
	        					player.sendMessage("§6Enchantments:");
	        					// Only the enchantment types are listed; their levels are not
	        					// printed.
	        					for (Enchantment ench: item.getEnchantments().keySet()) {
	        						player.sendMessage("§a"+ItemNames.getOriginal(ench));
	        					}
	        				}
	        				return true;
	        			} else {
	        				player.sendMessage("§a==§6"+ItemNames.getOriginal(item)+"§a==");
	        				player.sendMessage("§6Amount: §a"+item.getAmount()+"/"+item.getMaxStackSize());
	        				player.sendMessage("§3Nothing else to say about this item :(");
	        				return true;
	        			}
	        		}
	        		// Here the plugin described is this one, since plugin was set to this above.
	        		if (args[0].equalsIgnoreCase("plugin")) {
	        			player.sendMessage("§a==§6"+plugin.getName()+"§f["+plugin.getDescription().getVersion()+"]§a==");
	        			player.sendMessage(plugin.getDescription().getDescription());
	        			// Both paths return true, so the author list is simply skipped when it is
	        			// empty.
	        			if (plugin.getDescription().getAuthors().size()!=0) {
	        				player.sendMessage("§6Authors: §a");
	        				for (String aut: plugin.getDescription().getAuthors()) {
	        					player.sendMessage(aut);
	        				}
	        				return true;
	        			}
	        			return true;
	        		}
	        		// After the help lines there is no return, so control reaches return false and
	        		// Bukkit appends the usage text.
	        		if (args[0].equalsIgnoreCase("help")) {
	        			player.sendMessage("§a==§6"+plugin.getName()+"§f["+plugin.getDescription().getVersion()+"]§a==");
	        			player.sendMessage("§6/inf§f - §aDisplays info about server");
	        			player.sendMessage("§6/inf player [Player]§f - §aDisplays info about [Player]");
	        			player.sendMessage("§6/inf item [Player]§f - §aDisplays info about item in [PLayer] hand");
	        			player.sendMessage("§6/inf plugin [Plugin]§f - §aDisplays info about [Plugin]");
	        			player.sendMessage("§3If no Player specified, you by default");
	        			player.sendMessage("§3If no Plugin specified, §6"+plugin.getName()+"§3 by default");
	        		}
	        		return false;
        		} else
        		if (args.length == 2) {
        			// With two arguments the second names the target. A null from getPlayer means
        			// no online player matched.
        			if (args[0].equalsIgnoreCase("player")) {
        				Player target = server.getPlayer(args[1]);
        				if (target!=null) {
        					// The player.other node gates the whole view and each field then needs
        					// its own node. Without the outer node the config's "noperm" text is
        					// sent instead.
        					if (pex.has(p+"player.other")) {
        						player.sendMessage("§a==§6"+target.getDisplayName()+"§a==");
        						if (pex.has(p+"player.ip"))
        						player.sendMessage("§6IP: §a"+target.getAddress());
        						if (pex.has(p+"player.spawn"))
        						player.sendMessage("§6Spawn: §ax"+Math.round(target.getCompassTarget().getBlockX())+" y"+Math.round(target.getCompassTarget().getBlockY())+" z"+Math.round(target.getCompassTarget().getZ()));
        						if (pex.has(p+"player.location"))
        						player.sendMessage("§6Location: §ax"+Math.round(target.getLocation().getBlockX())+" y"+Math.round(target.getLocation().getBlockY())+" z"+Math.round(target.getLocation().getZ()));
        						if (pex.has(p+"player.item"))
        						player.sendMessage("§6Item in hand: §a"+ItemNames.getOriginal(target.getItemInHand()));
        						if (pex.has(p+"player.level"))
        						player.sendMessage("§6Level: §a"+target.getLevel());
        						if (pex.has(p+"player.health"))
        						player.sendMessage("§6Health: §a"+target.getHealth()+"/"+target.getMaxHealth());
        						if (pex.has(p+"player.food"))
        						player.sendMessage("§6Food: §a"+target.getFoodLevel()+"/20");
        					} else player.sendMessage(conf.getString("noperm"));
    						// This return is reached whether or not the permission check passed.
    						// An unknown name instead falls through to return false, after the
    						// not-found message.
    						return true;
        				} else player.sendMessage("§aNo player was found by this name");
        			} else
        			if (args[0].equalsIgnoreCase("item")) {
        				// This mirrors the one-argument item view, but for another player's hand
        				// and with a node per field.
        				Player target = server.getPlayer(args[1]);
        				if (target!=null) {
        					if (pex.has(p+"item.other")) {
        						ItemStack item = target.getItemInHand();
        						if (item.hasItemMeta()) {
        							if (item.getItemMeta().hasDisplayName()) {
        								// Without item.name the custom name stays hidden and only
        								// the base name is shown.
        								if (pex.has(p+"item.name"))
        								player.sendMessage("§a==§6"+item.getItemMeta().getDisplayName()+"§f["+ItemNames.getOriginal(item)+"]§a==");
        								else player.sendMessage("§a==§6"+ItemNames.getOriginal(item)+"§a==");
        							} else player.sendMessage("§a==§6"+ItemNames.getOriginal(item)+"§a==");
        							// Lore and enchantments are printed only when the item has
        							// them and the viewer holds the matching node.
        							if (item.getItemMeta().hasLore()) {
        								if (pex.has(p+"item.lore")) {
                							player.sendMessage("§6Lore:");
                							for (String lore: item.getItemMeta().getLore()) {
                								player.sendMessage("§5§o"+lore);
                							}
        								}
        							}
        							if (item.getItemMeta().hasEnchants()) {
        								if (pex.has(p+"item.enchantments")) {
                							player.sendMessage("§6Enchantments:");
                							for (Enchantment ench: item.getEnchantments().keySet()) {
                								player.sendMessage("§a"+ItemNames.getOriginal(ench));
                							}
                							// This early return and the later return true give the
                							// same result, so every permitted lookup of an
                							// existing player ends as handled.
                							return true;
        								}
        							}
        						} else {
        							player.sendMessage("§a==§6"+ItemNames.getOriginal(item)+"§a==");
            						// Only items without meta show their amount, as current stack
            						// size over the maximum stack size.
            						if (pex.has(p+"item.amount"))
            						player.sendMessage("§6Amount: §a"+item.getAmount()+"§f/§a"+item.getMaxStackSize());
            						player.sendMessage("§3Nothing else to say about this item :(");
        						}
        					} else player.sendMessage(conf.getString("noperm"));
    						return true;
        				} else player.sendMessage("§4No player was found by this name");
        			} else
        			if (args[0].equalsIgnoreCase("plugin")) {
        				// The plugin is found by name through the plugin manager, and null means
        				// no loaded plugin has that name.
        				Plugin plugin = server.getPluginManager().getPlugin(args[1]);
        				if (plugin!=null) {
        					if (pex.has(p+"plugin")) {
        						player.sendMessage("§a==§6"+plugin.getName()+"§f["+plugin.getDescription().getVersion()+"]§a==");
        						player.sendMessage(plugin.getDescription().getDescription());
        						// With or without authors the branch ends in return true, so a
        						// found plugin never triggers the usage text.
        						if (plugin.getDescription().getAuthors().size()!=0) {
        							player.sendMessage("§6Authors: §a");
        							for (String aut: plugin.getDescription().getAuthors()) {
        								player.sendMessage(aut);
        							}
        							return true;
        						}
        					} else player.sendMessage(conf.getString("noperm"));
    						return true;
        				} else player.sendMessage("§4No plugin found by this name");
        			} else
        			if (args[0].equalsIgnoreCase("help")) {
        				// Each known topic prints its details, while an unknown topic prints
        				// nothing of its own. Every case then ends in return false, so the usage
        				// text follows.
        				if (args[1].equalsIgnoreCase("player")) {
		        			player.sendMessage("§6/inf player [Player]§f - §aDisplays info about [Player]");
		        			player.sendMessage("§3If no Player specified, you by default");
		        			player.sendMessage("§3Info to display:");
		        			player.sendMessage("§3IP, Spawn, Current Location,");
		        			player.sendMessage("§3Level, Health, Food");
        				} else  
        				if (args[1].equalsIgnoreCase("item")) {
		        			player.sendMessage("§6/inf item [Player]§f - §aDisplays info about item in [PLayer] hand");
		        			player.sendMessage("§3If no Player specified, you by default");
		        			player.sendMessage("§3Info to display:");
		        			player.sendMessage("§3Name, Lore, Enchantments, Amount");
		        			player.sendMessage("§3Name, Lore, Enchantments shows if exists");
        				} else
        				if (args[1].equalsIgnoreCase("plugin")) {
		        			player.sendMessage("§6/inf plugin [Plugin]§f - §aDisplays info about [Plugin]");
		        			// getName here is this plugin's own name, the default target of /inf
		        			// plugin.
		        			player.sendMessage("§3If no Plugin specified, §6"+getName()+"§3 by default");
		        			player.sendMessage("§3Info to display:");
		        			player.sendMessage("§3Description, Authors");
		        			player.sendMessage("§3Authors shows if exists");
        				}
        				return false;
        			}
        			// Unknown first words and not-found names with two arguments end here, so
        			// Bukkit shows the usage text.
        			return false;
        		}
        		// Three or more arguments are not handled and fall through to the usage text.
        		return false;
        	}
        	return false;
        }
	}
}
