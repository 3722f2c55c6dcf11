// Stand-in for the Bukkit server and API: each argument is a console line, "NAME: ..." a player's.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static Set<String> ops = new HashSet<>();
	static Set<OfflinePlayer> whitelist = new HashSet<>();
	static List<Listener> listeners = new ArrayList<>();

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	/**
	 * The stub ignores the plugin argument; Bukkit ties the handlers to it and refuses a plugin
	 * that is not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public static Set<OfflinePlayer> getWhitelistedPlayers() {
		return whitelist;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	static void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
					m.invoke(listener, event);
	}

	public static void main(String[] args) throws Exception {
		Properties yml = new Properties();
		// The stub reads plugin.yml as java.util.Properties rather than as YAML, as Bukkit does,
		// so only flat "key: value" lines are understood.
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.file = new File("plugins/" + yml.getProperty("name"), "config.yml");
		if (plugin.file.exists())
			try (Reader in = new FileReader(plugin.file)) {
				plugin.getConfig().load(in);
			}
		listeners.clear();
		plugin.onEnable();
		for (String line : args) {
			String[] w = line.split(" ");
			if (w[0].equals("op"))
				ops.add(w[1]);
			else if (w[0].equals("whitelist"))
				whitelist.add(new OfflinePlayer(w[1]));
			else if (w[0].equals("login")) {
				AsyncPlayerPreLoginEvent e = new AsyncPlayerPreLoginEvent();
				e.name = w[1];
				call(e);
				System.out.println(e.kick == null ? w[1] + " joined" : e.kick);
			} else if (w[0].equals("ping")) {
				ServerListPingEvent e = new ServerListPingEvent();
				call(e);
				System.out.println(e.motd + " (0/" + e.maxPlayers + ")");
			} else {
				int i = w[0].endsWith(":") ? 1 : 0;
				OfflinePlayer sender = new OfflinePlayer(i > 0 ? w[0].replace(":", "") : null);
				if (!plugin.onCommand(sender, () -> w[i], w[i], Arrays.copyOfRange(w, i + 1, w.length)))
					System.out.println(yml.getProperty("usage"));
			}
		}
		plugin.onDisable();
	}
}
