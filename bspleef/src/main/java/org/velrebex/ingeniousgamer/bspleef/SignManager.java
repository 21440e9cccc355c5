/*
 * Redraws each arena's lobby wall from the sign corners that setSigns stores in system.yml.
 */
package org.velrebex.ingeniousgamer.bspleef;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SignManager
{
	/**
	 * Rewrites every lobby wall. Its signs are taken from the top row down: the first shows the
	 * arena, its state and its count of active players, the following ones the players' names.
	 */
	public static void signWrite(){
		FileConfiguration s = SettingsManager.getInstance().getSystemConfig();
		for(Game g : GameManager.getInstance().getGames()){
			String path = "spleef.arenas."+g.getID()+".signs.";
			// No stored world means no wall was set for this arena, so it is skipped.
			if(s.getString(path+"world") == null){
				continue;
			}
			World w = Bukkit.getWorld(s.getString(path+"world"));
			ArrayList<Sign> signs = new ArrayList<Sign>();
			// The top row is collected first; a first corner larger than the second on any axis
			// makes that loop run zero times.
			for(int y = s.getInt(path+"y2"); y >= s.getInt(path+"y1"); y--){
				for(int x = s.getInt(path+"x1"); x <= s.getInt(path+"x2"); x++){
					for(int z = s.getInt(path+"z1"); z <= s.getInt(path+"z2"); z++){
						BlockState b = w.getBlockAt(x, y, z).getState();
						if(b instanceof Sign){
							signs.add((Sign) b);
						}
					}
				}
			}

			ArrayList<String> lines = new ArrayList<String>();
			lines.add(ChatColor.DARK_RED + "[Bow Spleef]");
			lines.add(ChatColor.GOLD + "Arena " + g.getName());
			lines.add(ChatColor.GREEN + g.getState().toString());
			lines.add(ChatColor.AQUA + "" + g.getActivePlayers().size() + " players");
			for(Player p : g.getActivePlayers()){
				lines.add(p.getName());
			}
			for(int i = 0; i < signs.size(); i++){
				for(int l = 0; l < 4; l++){
					// Sign i takes entries i*4 to i*4+3; with 2 players the list has 6 entries, so
					// sign 0 gets the four header lines, sign 1 both names and two blanks, and any
					// later signs are blanked.
					signs.get(i).setLine(l, i*4+l < lines.size() ? lines.get(i*4+l) : "");
				}
				signs.get(i).update();
			}
		}
	}
}
