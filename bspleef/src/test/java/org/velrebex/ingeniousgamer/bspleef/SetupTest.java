/*
 * Checks arena setup by admin commands: two floors and the three warp points make arena 1 WAITING,
 * the sign wall follows joins and disabling, and restart rebuilds the state from the data folder.
 * Other tests cover refusals without a selection, id or op, queued joins while disabled, and floor
 * nuke, load and reset.
 */
package org.velrebex.ingeniousgamer.bspleef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;
import org.velrebex.ingeniousgamer.bspleef.Game.GameMode;

public class SetupTest extends ServerTest {

	private String systemYml() throws Exception {
		return new String(Files.readAllBytes(dataFile("system.yml").toPath()));
	}

	private GameMode state() {
		return GameManager.getInstance().getGame(1).getState();
	}

	@Test
	public void floorsAndWarpsMakeTheArenaWaitingAndTheWallFollows() throws Exception {
		String out = arena();
		assertTrue(out, out.contains("[alice] Created arena 1\n") && out.contains("[alice] Floor added!\n"));
		// The fill places four wall signs (68) over x 0 to 1 and y 70 to 71; the top row is read
		// first, so 0 71 -5 holds the header and 1 71 -5 the names.
		run("fill 0 70 -5 1 71 -5 68", "select alice 0 70 -5 1 71 -5", "cmd alice bs setsigns 1");
		assertEquals("68 0 [[Bow Spleef], Arena 1, WAITING, 0 players]\n", run("block 0 71 -5"));
		run("perm bob spleef.join.1", "cmd bob bs join 1");
		assertEquals("68 0 [[Bow Spleef], Arena 1, WAITING, 1 players]\n68 0 [bob, , , ]\n", run("block 0 71 -5", "block 1 71 -5"));
		run("cmd alice bs disable 1");
		// Disabling empties the arena, so the count drops to 0 and the name sign is blanked.
		assertEquals("68 0 [[Bow Spleef], Arena 1, DISABLED, 0 players]\n68 0 [, , , ]\n", run("block 0 71 -5", "block 1 71 -5"));
		assertTrue(systemYml().contains("floorno: 2"));

		// A new server starts on the same data folder, so WAITING has to come back from what was
		// saved.
		restart();
		assertEquals(GameMode.WAITING, state());
	}

	@Test
	public void setupNeedsASelectionAnIdAndPermission() {
		run("op alice", "cmd alice bs createarena");
		assertEquals("[alice] You must make a WorldEdit Selection first\n", run("cmd alice bs addfloor 1"));
		assertEquals("[alice] Please include an arena id\n[alice] Please include an arena id\n", run("cmd alice bs save", "cmd alice bs load"));
		// Without op these commands print nothing, while those below answer No Permission.
		assertEquals("", run("cmd bob bs createarena", "select bob 0 70 0 1 71 0", "cmd bob bs setsigns 1", "cmd bob bs save 1", "cmd bob bs resetfloor 1"));
		assertEquals("[bob] No Permission\n[bob] No Permission\n[bob] No Permission\n", run("cmd bob bs setspawn 1", "cmd bob bs disable", "cmd bob bs enable 1"));
		// bob's createarena added no arena.
		assertEquals(1, GameManager.getInstance().getGames().size());
		assertEquals(GameMode.NOTSETUP, state());
	}

	@Test
	public void aDisabledArenaQueuesJoinersUntilItIsEnabled() {
		arena();
		run("perm bob spleef.join.1", "perm carol spleef.join.1", "cmd bob bs join 1");
		String out = run("cmd alice bs disable", "where bob", "cmd carol bs join 1");
		assertTrue(out, out.contains("[bob] Game Disabled\n[alice] All arenas have been disabled\n[bob where] 30.0 64.0 30.0"));
		assertTrue(out, out.endsWith("[carol] Arena is disabled!\n[carol] Added to queue!\n"));
		assertEquals(GameMode.DISABLED, state());
		// Enabling admits the queued carol before confirming.
		assertEquals("[carol] carol joined the game!\n[alice] Enabled arena!\n", run("cmd alice bs enable 1"));
	}

	@Test
	public void nukeClearsTheFloorAndLoadOrStartUpPutsTheSavedOneBack() throws Exception {
		arena();
		assertEquals("[bob] No Permission\n", run("cmd bob bs nuke 1"));
		run("cmd alice bs save 1", "cmd alice bs nuke 1");
		assertEquals("0 0\n0 0\n", run("block 3 60 3", "block 3 55 3"));
		run("cmd alice bs load 1");
		assertEquals("80 0\n80 0\n", run("block 3 60 3", "block 3 55 3"));

		// The stand-in's world starts empty: the floor comes back from arena1.dat.
		restart();
		assertEquals("80 0\n80 0\n", run("block 3 60 3", "block 3 55 3"));
	}

	@Test
	public void resetFloorDisablesTheArenaAndForgetsItsFloorAfterRestart() throws Exception {
		arena();
		assertEquals("[alice] Floor Reset\n", run("cmd alice bs resetfloor 1"));
		assertEquals(GameMode.DISABLED, state());
		// The stored floor count is now 0, so after a restart the arena has no floors and is
		// NOTSETUP.
		assertTrue(systemYml().contains("floorno: 0"));

		restart();
		assertEquals(GameMode.NOTSETUP, state());
	}
}
