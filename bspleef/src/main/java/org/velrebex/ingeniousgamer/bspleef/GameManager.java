/*
 * Holds the single list of arenas: setup builds arenas 1 to the count stored in system.yml, and
 * createGame raises and saves that count before adding the next arena, so the list survives a
 * restart. Lookups walk the list in order and give null when nothing matches. nukeCheck is shared
 * per-tick state that Spleef's repeating task empties.
 */
package org.velrebex.ingeniousgamer.bspleef;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class GameManager
{
	private static GameManager instance = new GameManager();

	/** Counted hits per player in the current tick; Spleef clears it every tick. */
	public static HashMap<Player, Integer> nukeCheck = new HashMap<Player, Integer>();
	public static int nukesense = 20;
	public static boolean kickOnNuke = true;

	private ArrayList<Game> games = new ArrayList<Game>();
	private Spleef plugin;

	public static GameManager getInstance(){
		return instance;
	}

	/** One game per arena stored in system.yml, numbered 1 to spleef.arenano. */
	public void setup(Spleef p){
		plugin = p;
		// Cleared first so that calling setup again rebuilds the list instead of appending
		// duplicates.
		games.clear();
		int n = SettingsManager.getInstance().getSystemConfig().getInt("spleef.arenano");
		for(int id = 1; id <= n; id++){
			games.add(new Game(id));
		}
	}

	public Spleef getPlugin(){
		return plugin;
	}

	public ArrayList<Game> getGames(){
		return games;
	}

	public Game getGame(int id){
		for(Game g : games){
			if(g.getID() == id){
				return g;
			}
		}
		return null;
	}

	public Game getPlayerGame(Player p){
		for(Game g : games){
			if(g.isPlayerActive(p)){
				return g;
			}
		}
		return null;
	}

	public void createGame(Player p){
		FileConfiguration sys = SettingsManager.getInstance().getSystemConfig();
		// A stored 2 becomes 3, which is both the new count and the new arena's id, matching
		// setup's 1 to n numbering.
		int id = sys.getInt("spleef.arenano") + 1;
		sys.set("spleef.arenano", id);
		SettingsManager.getInstance().saveSystemConfig();
		games.add(new Game(id));
		p.sendMessage(ChatColor.GREEN + "Created arena " + id);
	}

	public void removeFromOtherQueues(Player p, int id){
		for(Game g : games){
			if(g.getID() != id){
				g.removeFromQueue(p);
			}
		}
	}
}
