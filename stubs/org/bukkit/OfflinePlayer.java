// Stand-in for the Bukkit API; name null is the console.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class OfflinePlayer implements CommandSender {
	String name;

	OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return name == null || Bukkit.ops.contains(name);
	}

	public boolean hasPermission(String permission) {
		return isOp();
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
