// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public class AsyncPlayerPreLoginEvent {
	public enum Result { KICK_OTHER }

	public String name, kick;

	public String getName() {
		return name;
	}

	/**
	 * The stub ignores the result; Bukkit stores it.
	 */
	public void disallow(Result result, String message) {
		kick = message;
	}
}
