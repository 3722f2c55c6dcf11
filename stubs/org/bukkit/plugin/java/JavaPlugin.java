// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Properties;
import org.bukkit.command.*;

public class JavaPlugin {
	public File file;
	Config config = new Config();

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Config getConfig() {
		return config;
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// The stub writes the config as Properties, not as YAML like Bukkit's saveConfig.
			config.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Config extends Properties {
		public void set(String key, Object value) {
			put(key, "" + value);
		}

		public boolean getBoolean(String key) {
			return Boolean.parseBoolean(getProperty(key));
		}
	}
}
