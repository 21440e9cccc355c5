/*
 * Plays arena 1, as ServerTest.arena builds it, from console lines: joining with the per-arena
 * permission, the countdown, floor-breaking shots, knockouts and the end report, camping and
 * nuking checks, lag and the start-up statistics post. Each run returns only what its own lines
 * printed, so assertions compare exact console text.
 */
package org.velrebex.ingeniousgamer.bspleef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.junit.Test;

public class PlayTest extends ServerTest {

	/** The players join arena 1 with its permission. */
	private String join(String... names) {
		String out = "";
		for(String name : names){
			out += run("perm " + name + " spleef.join.1", "cmd " + name + " bs join 1");
		}
		return out;
	}

	/** Arena 1 running with bob, carol and dave. */
	private String play() {
		arena();
		join("bob", "carol", "dave");
		// 320 ticks let the countdown, shown from 15, run out: 15 seconds are 300 ticks at
		// Minecraft's 20 per second.
		return run("cmd alice bs start 1", "tick 320");
	}

	/** Shots straight down onto the top floor at x 0 to count-1 on row z, all in this tick. */
	private String shots(int count, int z) {
		String out = "";
		for(int x = 0; x < count; x++){
			// Each shot starts centred half a block above the top floor's block (x, 60, z) and
			// points straight down; x 3 on row 0 gives 3.5 61.5 0.5.
			out += run("shoot bob " + x + ".5 61.5 " + z + ".5 0 -1 0");
		}
		return out;
	}

	@Test
	public void threePlayersPlayToAWinnerAndTheQueuedPlayerJoinsAfter() {
		arena();
		assertEquals("[zed] You do not have permission to join this arena.\n", run("cmd zed bs join 1"));
		join("bob", "carol", "dave");
		assertEquals("[bob where] 5.0 61.0 5.0 SURVIVAL BOW x1 {34=100, 51=1} | ARROW x64\n", run("where bob"));
		assertTrue(run("cmd alice bs start 1", "tick 320").endsWith("[dave] Game starting with 3 players ingame!\n"));
		assertEquals("[erin] Game already Started!\n[erin] Added to queue!\n", join("erin"));

		run("shoot bob 2.5 61.5 2.5 0 -1 0");
		assertEquals(1, Bukkit.getWorlds().get(0).getEntities().size());
		run("land", "shoot bob 2.5 56.5 2.5 0 -1 0", "tick 6");
		assertEquals(0, Bukkit.getWorlds().get(0).getEntities().size());
		assertEquals("0 0\n0 0\n", run("block 2 60 2", "block 2 55 2"));

		String out = run("move carol 2.5 55 2.5");
		// Places count down from the number of players: the first of three out is 3/3, the second
		// 2/3.
		assertTrue(out, out.contains("[carol] You came in 3/3 place\n") && out.contains("[carol] (A: 1 #3) carol was knocked out by bob\n"));
		out = run("move dave 8 50 8");
		assertTrue(out, out.contains("[dave] You came in 2/3 place\n") && out.contains("[dave] (A: 1 #2) dave fell off the edge!\n"));
		assertTrue(out, out.contains("[broadcast] bob won BowSpleef on arena 1\n"));
		// 1 of the 3 players gives 33%, and 4 of the 200 blocks in the two 10 by 10 floors gives
		// 2%.
		assertTrue(out, out.contains("[bob] You knocked out 1 (33%) players\n") && out.contains("[bob] You broke 4 blocks (2% of floor)\n"));
		assertTrue(out, out.contains("[bob] Most knockouts by bob (1, 33%)\n") && out.contains("[bob] Most blocks broke by bob (4, 2%)\n"));

		// After the game, winner and loser stand at the win and lose points with empty
		// inventories, and both floors are snow again at 2, 2.
		assertEquals("[bob where] 20.0 64.0 20.0 SURVIVAL null | null\n[carol where] 30.0 64.0 30.0 SURVIVAL null | null\n80 0\n80 0\n",
				run("where bob", "where carol", "block 2 60 2", "block 2 55 2"));
		assertEquals(Game.GameMode.WAITING, GameManager.getInstance().getGame(1).getState());
		assertTrue(run("tick 100").contains("[erin] erin joined the game!\n"));
	}

	@Test
	public void beforeTheStartFallsGoBackAndOnePlayerCannotStart() {
		arena();
		join("bob");
		assertEquals("[bob where] 5.0 61.0 5.0 SURVIVAL BOW x1 {34=100, 51=1} | ARROW x64\n", run("move bob 5 50 5", "where bob"));
		assertTrue(run("cmd alice bs start 1", "tick 320").endsWith("[bob] Game starting in 1\n[bob] Not enought players!\n"));
		// After the failed start, three more joins print no countdown, but frank's join restarts
		// it at 15.
		assertFalse(join("carol", "dave", "erin").contains("Game starting in"));
		assertTrue(join("frank").endsWith("[frank] Game starting in 15\n"));
	}

	@Test
	public void onlyPlayersInAGameCannotDropAndOnlyTaggedBlocksAreStoppedFromLanding() {
		arena();
		join("bob");
		assertEquals("[bob drop] cancelled\n[alice drop] dropped\n", run("drop bob", "drop alice"));

		World w = Bukkit.getWorlds().get(0);
		w.spawnFallingBlock(new Location(w, 3, 70, 3), 80, (byte) 0);
		// This falling block comes from the test, not the plug-in, and it lands as snow (80), so
		// the landing check leaves untagged blocks alone.
		assertEquals("80 0\n", run("land", "block 3 70 3"));
	}

	@Test
	public void leaveKickAndList() {
		arena();
		join("bob", "carol", "dave");
		assertEquals("[alice] bob:true carol:true dave:true \n", run("cmd alice bs list 1"));
		assertEquals("[bob] No Permission\n", run("cmd bob bs kick dave"));
		// Both leaving and being kicked take the player out of the arena's list, and the leaver is
		// sent to the lose point.
		run("cmd carol bs leave", "cmd alice bs kick dave");
		assertEquals("[alice] bob:true \n[carol where] 30.0 64.0 30.0 SURVIVAL null | null\n", run("cmd alice bs list 1", "where carol"));
	}

	@Test
	public void campersAreWarnedThenRemovedOnceAKnockoutLeavesFewPlayers() {
		play();
		// Once dave falls, the two left are watched for camping: 200 still ticks warn each, bob's
		// move spares only him, so carol is kicked in the next 200 and bob wins.
		run("move dave 8 50 8", "tick 1");
		assertEquals("[bob] WARNING: Possible camping detected! Move to keep from being kicked!\n"
				+ "[carol] WARNING: Possible camping detected! Move to keep from being kicked!\n", run("tick 200"));
		String out = run("move bob 0 61 0", "tick 200");
		assertTrue(out, out.startsWith("[bob] carol was kicked for camping!\n") && out.contains("[broadcast] bob won"));
	}

	@Test
	public void nukingIsCountedWithinOneTick() {
		play();
		assertFalse(shots(10, 0).contains("nuking"));
		// The tick clears the counter, so the next ten shots start again from zero.
		run("tick 1");
		assertFalse(shots(10, 1).contains("nuking"));
		// This shot is the eleventh in the tick, after the ten that share it, and it triggers the
		// kick that ten in one tick did not.
		String out = shots(1, 2);
		assertTrue(out, out.startsWith("[bob] bob was kicked for nuking\n"));
		assertTrue(out, out.contains("[bob kicked] [Bow Spleef] Auto kicked for nuking."));
		assertTrue(out, out.contains("[alice] [Bow Spleef][Admin] Nuking detected by user bob. User was kicked."));
	}

	@Test
	public void lagSleepsTheServerForAnAdminOnly() {
		assertEquals("[bob] No Permission\n", run("cmd bob bs lag 1"));
		long start = System.currentTimeMillis();
		String out = run("op alice", "cmd alice bs lag 1");
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertTrue(out, out.endsWith("[alice] 1 second lag simulated\n"));
	}

	@Test
	public void startUpPostsTheStatistics() throws Exception {
		// The test run resolves the stats host to this machine (see the surefire argLine).
		ServerSocket listener = new ServerSocket(80, 1, InetAddress.getLoopbackAddress());
		listener.setSoTimeout(10000);
		run("tick 1");
		Socket s = listener.accept();
		s.setSoTimeout(10000);
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
		assertEquals("POST /statpush.php HTTP/1.1", in.readLine());
		while(in.readLine().length() > 0){
		}
		char[] body = new char["version=1.0&ip=&port=25565".length()];
		in.read(body);
		assertEquals("version=1.0&ip=&port=25565", new String(body));
		s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
		s.close();
		listener.close();
	}
}
