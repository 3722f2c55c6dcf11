/*
 * Adds a maintenance mode to a Bukkit server through one flag shared by a command and two
 * listeners. The /wartung command sets the flag and stores it under Wartung.Status in the config.
 * The pre-login listener turns away players who are neither whitelisted nor operators, and the
 * ping listener changes the server-list entry. The flag is read back from config when the plugin
 * is enabled.
 */
package de.ralronex.wartung;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Hauptklasse extends JavaPlugin implements Listener{
	
	/**
	 * Marked volatile because onLogin runs on an async pre-login thread, while commands change the
	 * flag on the main thread.
	 */
	volatile boolean wartung = false;
	
	public void onEnable() {
		System.out.println("---------- Wartung_DE ----------");
		System.out.println("");
		System.out.println("Developer: ExampleDev");
		System.out.println("Version: 1.0.1");
		System.out.println("");
		System.out.println("MySQL: Nicht Benoetigt!");
		System.out.println("");
		System.out.println("Das Plugin wurde aktiviert!");
		System.out.println("");
		System.out.println("---------- Wartung_DE ----------");
		
		Bukkit.getPluginManager().registerEvents(this, this);
		saveConfig();
		
		// When the Wartung.Status key is absent, maintenance starts off.
		wartung = (getConfig().get("Wartung.Status") != null) ? getConfig().getBoolean("Wartung.Status") : false;
		
	}
	
	public void onDisable() {
		System.out.println("---------- Wartung_DE ----------");
		System.out.println("");
		System.out.println("Developer: ExampleDev");
		System.out.println("Version: 1.0.1");
		System.out.println("");
		System.out.println("MySQL: Nicht Benoetigt!");
		System.out.println("");
		System.out.println("Das Plugin wurde deaktiviert!");
		System.out.println("");
		System.out.println("---------- Wartung_DE ----------");
	}
	 
	
	@EventHandler
	public void onLogin(AsyncPlayerPreLoginEvent e) {
		if (wartung) {
			// Whitelisted players and operators may join during maintenance
			for (OfflinePlayer op : Bukkit.getWhitelistedPlayers()) {
				// Names are compared case-insensitively, so a whitelisted "Steve" lets "steve" in.
				// Returning here leaves the login allowed.
				if (op.getName().equalsIgnoreCase(e.getName())) {
					return;
				}
			}
			// The player is looked up by the joining name, so only operators get past this point.
			// Everyone else is kicked with KICK_OTHER.
			if (!Bukkit.getOfflinePlayer(e.getName()).isOp()) {
				e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, "§7[§cSystem§7] \n§7Der Server ist momentan in §cWartung \n§7Wir sind schnellst möglich wieder §2Online \n\n§7Dein §cServer§7-§cTeam");
			}
		}
	}
	
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		if (wartung) {
			// Reports zero maximum slots in the server list while maintenance is on.
			e.setMaxPlayers(0);
			e.setMotd("§7[§cSystem§7] Unser Server ist momentan in Wartung! \n§7Wir sind schnellst möglich wieder §2Online");
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)  {
		
		if (cmd.getName().equalsIgnoreCase("wartung")) {
			// Senders without the permission or operator status fall through to return false.
			if (sender.hasPermission("wartung.*") || sender.isOp()) {
				if (args.length == 0) {
					sender.sendMessage("§7[§cWartung§7] Nutze §c/wartung §7[§can§7|§caus§7]");
					return true;
				} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("an")) {
						wartung = true;
						sender.sendMessage("§7[§cWartung§7] §7Du hast den Wartungs-Modus §2aktiviert§7!");
					}
					if (args[0].equalsIgnoreCase("aus")) {
						wartung = false;
						sender.sendMessage("§7[§cWartung§7] §7Du hast den Wartungs-Modus §4deaktiviert§7!");
					}
					// Any argument other than an or aus leaves the flag unchanged, but the current
					// value is still saved and true is returned.
					getConfig().set("Wartung.Status", wartung);
					saveConfig();
					return true;
				} else {
					// Two or more arguments return false.
					return false;
				}
			}
		}
		
		return false;
	}
}
