/*
 * Checks start-up: the default config.yml is written, created arenas are kept through a restart,
 * and /bs with no or an unknown sub-command lists the help.
 */
package org.velrebex.ingeniousgamer.bspleef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.Test;

public class StartTest extends ServerTest {

	@Test
	public void startWritesConfigAndArenasStayAfterRestart() throws Exception {
		String out = run("op alice", "cmd alice bs createarena", "cmd alice bs createarena");
		assertTrue(out, out.contains("[alice] Created arena 1\n") && out.contains("[alice] Created arena 2\n"));
		assertTrue(new String(Files.readAllBytes(dataFile("config.yml").toPath())).contains("auto-start-time: 15"));

		restart();
		assertEquals("[alice] \n", run("op alice", "cmd alice bs list 2"));
		assertEquals(2, GameManager.getInstance().getGames().size());
	}

	@Test
	public void helpListsTheSubCommandsWithHelp() {
		String help = run("cmd bob bs");
		// Sixteen lines of help, since sub-commands with null or empty help add none.
		assertEquals(16, help.split("\n").length);
		assertTrue(help, help.contains("[bob] /bs join <id>  - allows you to join an arena."));
		assertEquals(help, run("cmd bob bs nosuch"));

		final ArrayList<String> told = new ArrayList<String>();
		// A sender that is not a Player gets only the one refusal, and no arena is created.
		Bukkit.getServer().dispatchCommand(new CommandSender(){
			public void sendMessage(String message) {
				told.add(message);
			}
		}, "bs createarena");
		assertEquals(1, told.size());
		assertEquals(0, GameManager.getInstance().getGames().size());
	}
}
