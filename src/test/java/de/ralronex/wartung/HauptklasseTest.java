/*
 * Drives the plugin through the stub server's main by feeding it console and player lines, then
 * checks the captured standard output against a regex. The tests cover the login gate, the ping
 * reply, the state carrying over between separate runs, and wrong command usage.
 */
package de.ralronex.wartung;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class HauptklasseTest {
	void expect(String regex, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		Bukkit.main(lines);
		// The (?s) flag lets . match newlines, so the pattern may sit anywhere in the multi-line
		// output.
		assertTrue(out.toString().matches("(?s).*" + regex + ".*"));
	}

	@Test
	public void loginGate() throws Exception {
		expect("Team\nAlex joined\nBob joined\n.*!\nCarl joined", "wartung an", "login Alex", "whitelist alex", "login Alex", "op Bob", "login Bob", "wartung aus", "login Carl");
	}

	@Test
	public void ping() throws Exception {
		expect("Online .0/0.*A Minecraft Server .0/20", "wartung an", "ping", "wartung aus", "ping");
	}

	@Test
	public void stateSurvivesRestart() throws Exception {
		expect("!", "wartung an");
		expect("Team", "login Dora", "wartung aus");
		expect("Dora joined", "login Dora");
	}

	@Test
	public void wrongUseKeepsState() throws Exception {
		expect("!\n/wartung an.aus\n/wartung an.aus\n.*Team\n.*Nutze", "wartung an", "wartung xy", "wartung an aus", "Eve: wartung aus", "login Eve", "wartung");
	}
}
