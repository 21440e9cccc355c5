/*
 * Runs one bow spleef arena identified by a numeric id: it reads the arena's warps and floor
 * cuboids from the system config, tracks joining, playing and knocked-out players, and puts the
 * floor back after each round. addPlayer saves slots 0 and 1, gives a bow and arrows, and starts
 * countdown once enough players have joined; countdown calls start, which snapshots the floor and
 * switches to INGAME. hitBlock clears floor blocks and credits breaks, and checkPlayerFall and
 * killPlayer move fallen players out until one remains. playerWin then reports results, and
 * endGame writes the snapshot back and returns to WAITING. A delayed enable re-adds queued
 * players. Scheduler task ids tid, tabtid and movetid are shared fields that later steps cancel.
 */
package org.velrebex.ingeniousgamer.bspleef;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;
import org.velrebex.ingeniousgamer.bspleef.util.BlockData;
import org.velrebex.ingeniousgamer.bspleef.util.NameUtil;

public class Game
{

	/**
	 * Arena lifecycle states. This class never assigns INACTIVE, STARTING or ERROR. Bukkit has its
	 * own GameMode, which is why addPlayer names org.bukkit.GameMode in full.
	 */
	public static enum GameMode {
		DISABLED,
		LOADING,
		INACTIVE,
		WAITING,
		NOTSETUP,
		STARTING,
		INGAME,
		FINISHING,
		RESETING,
		ERROR
	}

	/**
	 * Players still on the floor. When one is left, get(0) is taken as the winner.
	 */
	private ArrayList<Player> activePlayers       = new ArrayList<Player>();
	/**
	 * Players knocked out or leaving during INGAME, plus the winner. They still receive msgAll and
	 * appear in endResults.
	 */
	private ArrayList<Player> inactivePlayers    = new ArrayList<Player>();
	/**
	 * Keyed only by the X of a broken block on the lowest layer, with the last player to break
	 * there as the value. killPlayer looks up the fallen player's X, so Z plays no part in who
	 * gets the credit.
	 */
	private HashMap<Integer, Player> brokenBlocks      = new HashMap<Integer, Player>();
	/**
	 * Slot 0 and slot 1 contents saved on join, keyed by the Player object. They are put back on
	 * leave, kill, win or disable.
	 */
	private HashMap<Player,ItemStack> itemStackbow = new HashMap<Player,ItemStack>();
	private HashMap<Player,ItemStack> itemStackarrow = new HashMap<Player,ItemStack>();
	/**
	 * Blocks broken per player name. It also holds an "Auto camp kick" entry counting camping
	 * kicks, which endResults ranks like a player name.
	 */
	private HashMap<String,Integer> breakCount = new HashMap<String,Integer>();
	
	/**
	 * Type id and data of each distinct floor block as taken by loadFloor. resetArena writes these
	 * back, and nuke clears them.
	 */
	private ArrayList<BlockData> floorBlocks = new ArrayList<BlockData>();
	
	/**
	 * Floor locations used for the membership test in hitBlock. Bukkit Location equality also
	 * compares pitch and yaw, so a matching location must be block-aligned with zero rotation.
	 */
	private HashSet<Location> floor = new HashSet<Location>();
	/**
	 * Position per player name from the previous camp check.
	 */
	private HashMap<String, Location> ppos = new HashMap<String, Location>();
	private HashMap<String, Integer> kills= new HashMap<String, Integer>();
	/**
	 * Names found not moving on the previous camp check. Still being here on the next check means
	 * a kick.
	 */
	private HashSet<String> mwarn = new HashSet<String>();

	private GameMode state  = GameMode.LOADING;

	private int gameID;
	/**
	 * Lowest Y of all floor cuboids. It starts at the int maximum so the first Math.min takes the
	 * cuboid's value. Only resetFloor raises it again. A player at or below it counts as fallen.
	 */
	private int lowY = Integer.MAX_VALUE;
	private String name = null;
	/**
	 * Holds names, not Player objects, of those who tried to join during INGAME or DISABLED.
	 */
	private HashSet<String> queue = new HashSet<String>();
	/**
	 * Active count when start ran, used as the denominator of the place message.
	 */
	private int startingPlayers = 0;

	/**
	 * Join is used on entry and for players who fall before the game starts. Win is for the winner
	 * and lose for everyone else.
	 */
	private Location winS, joinS, loseS;

	public Game(int gameid){
		gameID = gameid;
		setup();
	}

	/**
	 * loadGame itself sets WAITING on success. resetFromDisk runs in both cases and writes any
	 * saved snapshot back into the world.
	 */
	public void setup(){
		if(!loadGame()){
			state = GameMode.NOTSETUP;
		}else{
			state = GameMode.WAITING;	
		}
		resetFromDisk();
	}

	/**
	 * The floor must load first; if it doesn't, no warp is read and the method returns false.
	 */
	public boolean loadGame(){
		FileConfiguration sys = SettingsManager.getInstance().getSystemConfig();

		if(!loadFloor()){
			return false;
		}
		/*			Locations					*/
		int x1, y1, z1; 

		World w = Bukkit.getWorlds().get(0);

		// If the world lookup throws, w keeps its previous value: the first loaded world for join,
		// and the prior warp's world for win and lose.
		try{w = Bukkit.getWorld(sys.getString("spleef.arenas."+gameID+".warps.join.world"));}catch(Exception e){}
		x1 = sys.getInt("spleef.arenas."+gameID+".warps.join.x");
		y1 = sys.getInt("spleef.arenas."+gameID+".warps.join.y");
		z1 = sys.getInt("spleef.arenas."+gameID+".warps.join.z");

		joinS = new Location(w, x1, y1, z1);

		try{w = Bukkit.getWorld(sys.getString("spleef.arenas."+gameID+".warps.win.world"));}catch(Exception e){}
		x1 = sys.getInt("spleef.arenas."+gameID+".warps.win.x");
		y1 = sys.getInt("spleef.arenas."+gameID+".warps.win.y");
		z1 = sys.getInt("spleef.arenas."+gameID+".warps.win.z");
		winS = new Location(w, x1, y1, z1);

		try{w = Bukkit.getWorld(sys.getString("spleef.arenas."+gameID+".warps.lose.world"));}catch(Exception e){}
		x1 = sys.getInt("spleef.arenas."+gameID+".warps.lose.x");
		y1 = sys.getInt("spleef.arenas."+gameID+".warps.lose.y");
		z1 = sys.getInt("spleef.arenas."+gameID+".warps.lose.z");
		loseS = new Location(w, x1, y1, z1);

		// The warps have already been built above, so this check only decides the return value;
		// setup then marks the arena NOTSETUP.
		if(sys.getString("spleef.arenas."+gameID+".warps.win.world")==null||sys.getString("spleef.arenas."+gameID+".warps.lose.world")==null
				||sys.getString("spleef.arenas."+gameID+".warps.join.world")==null){
			return false;
		}

		System.out.println(gameID+" Enabling!");
		// setSpawn and addFloor also call loadGame, so a successful reload sets WAITING whatever
		// the state was before.
		state = GameMode.WAITING;
		SignManager.signWrite();
		return true;
	}

	/**
	 * Rebuilds floor and floorBlocks from cuboids 1 through floorno. Because the snapshot records
	 * the blocks as they are now, it must run while the floor is intact. getInt defaults to 0, so
	 * an arena without floorno returns false with both collections left empty.
	 */
	public boolean loadFloor(){
		floor.clear();
		floorBlocks.clear();
		int loaded = 0, total = 0;
		FileConfiguration s = SettingsManager.getInstance().getSystemConfig();
		if(s.getInt("spleef.arenas."+gameID+".floorno")>0)
		{
			for(int no = 1; no <= s.getInt("spleef.arenas."+gameID+".floorno"); no++){

				int x1, x2, y1, y2, z1, z2;

				// The config's x1/y1/z1 hold the maximum corner (see addFloor) and land in
				// x2/y2/z2 here. The loops use min and max, so the swap has no effect on the
				// result.
				x2 = s.getInt("spleef.arenas."+gameID+".floor."+no+".x1");
				y2 = s.getInt("spleef.arenas."+gameID+".floor."+no+".y1");
				z2 = s.getInt("spleef.arenas."+gameID+".floor."+no+".z1");
				x1 = s.getInt("spleef.arenas."+gameID+".floor."+no+".x2");
				y1 = s.getInt("spleef.arenas."+gameID+".floor."+no+".y2");
				z1 = s.getInt("spleef.arenas."+gameID+".floor."+no+".z2");
				// Every cuboid is placed in the world stored for floor 1.
				World w = Bukkit.getWorld(s.getString("spleef.arenas."+gameID+".floor.1.world"));


				lowY = Math.min(lowY, Math.min(y1, y2));


				for( int y = Math.max(y1, y2); y >= Math.min(y1, y2); y--)
				{
					for( int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
					{
						for( int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
						{	
							Location loc = new Location(w, x, y, z);
							Block block = w.getBlockAt(x, y, z);
							// Overlapping cuboids count in total but not in loaded. For example, two
							// 3x1x3 cuboids sharing a row of 3 give loaded=15 and total=18.
							if(!floor.contains(loc)) 
							{ 
								floor.add(loc); 
								floorBlocks.add(new BlockData(w.getName(), block.getTypeId(), block.getData(), x, y, z));
								loaded++;
							}
							total++;
						}
					}
				}
			}

			System.out.println("Loaded " + loaded + "/" + total + " blocks into the floor of BowSpleef arena " + gameID);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Needs at least two active players. The floor is reloaded first so the snapshot matches the
	 * blocks before this round breaks any.
	 */
	public void start(){

		if(activePlayers.size()>1){
			loadFloor();
			
			msgAll(ChatColor.AQUA + "Game Starting, Good Luck!");
			state = GameMode.INGAME;
			SignManager.signWrite();
			startingPlayers = activePlayers.size();
			queue.clear();
			// Stops the countdown task, which otherwise keeps repeating after start.
			Bukkit.getScheduler().cancelTask(tid);
			msgAll(ChatColor.DARK_PURPLE +"Game starting with " + activePlayers.size() + " players ingame!"); 
			// The tab refresh runs on the server thread every 100 ticks and is cancelled in endGame.
			tabtid = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
				@Override
				public void run() {
					updateTabForAll();
				}
			}, 0, 100);
		}else{
			msgAll(ChatColor.DARK_RED + "Not enought players!"); 
		}

	}

	/**
	 * count is the seconds left in the countdown, and tid is the countdown task id.
	 */
	int count  = 2; int tid = 0;
	/**
	 * Replaces any running countdown, and only in WAITING schedules a task every 20 ticks, one
	 * second at the normal tick rate. With auto-start-time 12, "12" is sent at once and then 10,
	 * 5, 4, 3, 2, 1; the run after count reaches 0 calls start, twelve seconds in.
	 */
	public void countdown()
	{
		Bukkit.getScheduler().cancelTask(tid);
		if(state==GameMode.WAITING){
			SignManager.signWrite();
			count = SettingsManager.getInstance().getConfig().getInt("auto-start-time");
			msgAll(ChatColor.BLUE +"Game starting in "+count); 
			tid = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable(){
				@Override
				public void run() {
					if(count>0){
						if(count==10){
							msgAll(ChatColor.BLUE +"Game starting in "+count);
						}
						if(count<6){
							msgAll(ChatColor.BLUE +"Game starting in "+count);
						}
						count--;
					}else{
						start();
						Bukkit.getScheduler().cancelTask(tid);
						// Clearing countdownStarted lets addPlayer start a new countdown if start
						// found too few players.
						countdownStarted = false;
					}
				}
			}, 0, 20);
		}
	}

	boolean countdownStarted = false;
	/**
	 * The permission spleef.join.<id> is checked first, and the player is removed from other
	 * arenas' queues before the state is looked at. Joining needs WAITING and no current game.
	 * INGAME and DISABLED may queue the player; any other state ignores the request.
	 */
	public void addPlayer(Player p){

		if(!p.hasPermission("spleef.join."+gameID)){
			p.sendMessage(ChatColor.RED + "You do not have permission to join this arena.");
			return;
		}
		GameManager.getInstance().removeFromOtherQueues(p, gameID);

		if(state==GameMode.WAITING && GameManager.getInstance().getPlayerGame(p)==null){

			PlayerInventory inv = p.getInventory();

			p.setGameMode(org.bukkit.GameMode.SURVIVAL);
			p.setFlying(false);
			p.setAllowFlight(false);
			p.teleport(joinS);

			
			itemStackbow.put(p,inv.getItem(0));
			itemStackarrow.put(p,inv.getItem(1));
			activePlayers.add(p);
			SignManager.signWrite();

			ItemStack iStack = new ItemStack(Material.BOW, 1);
			ItemStack iArrow = new ItemStack(Material.ARROW, 64);

		    // The enchantments are given by numeric id through EnchantmentWrapper.
		    // addUnsafeEnchantment accepts level 100 even though it is above the normal limit.
		    int efId = 51;
		    int enLev = 1;
		    int efIdS = 34;
		    int enLevS = 100;
		    
		    Enchantment infin = new EnchantmentWrapper(efId);
		    iStack.addUnsafeEnchantment(infin, enLev);
		    Enchantment unbreak = new EnchantmentWrapper(efIdS);
		    iStack.addUnsafeEnchantment(unbreak, enLevS);
		    

			inv.setItem(0, iStack);
			inv.setItem(1, iArrow);
			inv.setHeldItemSlot(0);
			p.updateInventory();

			
			if(SettingsManager.getInstance().getConfig().getBoolean("join-messages-enabled")){
				msgAll(ChatColor.GREEN + p.getName()+ " joined the game!");
			}

			// Strictly greater: with auto-start-players 4, the countdown begins when the fifth
			// player joins. countdownStarted stops a second countdown until one finishes.
			if(activePlayers.size()>SettingsManager.getInstance().getConfig().getInt("auto-start-players") && state==GameMode.WAITING&&!countdownStarted){
				countdownStarted = true;
				countdown();
			}

			// These entries must exist before hitBlock and killPlayer increment them. The shared
			// camp-kick counter is reset to 0 on each join.
			breakCount.put(p.getName(), 0);
			breakCount.put("Auto camp kick", 0);

			kills.put(p.getName(), 0);
		}else if(state==GameMode.INGAME){
			p.sendMessage(ChatColor.RED +"Game already Started!");
			if(SettingsManager.getInstance().getConfig().getBoolean("queue-enabled")){
				p.sendMessage(ChatColor.GREEN +"Added to queue!");
				queue.add(p.getName());
			}
		}else if(state==GameMode.DISABLED){
			p.sendMessage(ChatColor.RED +"Arena is disabled!");
			if(SettingsManager.getInstance().getConfig().getBoolean("queue-enabled")){
				p.sendMessage(ChatColor.GREEN +"Added to queue!");
				queue.add(p.getName());
			}
		}
	}

	/**
	 * Only active players in INGAME breaking a floor location count. A non-air block is replaced
	 * by a falling copy launched upward, which after 6 ticks gets a power-0 explosion without fire
	 * and is removed; the block itself becomes air (id 0).
	 */
	public void hitBlock(Location l, Player p){
		if(state==GameMode.INGAME && isPlayerActive(p)){
			if(floor.contains(l)){

				breakCount.put(p.getName(),breakCount.get(p.getName())+1);

				if(l.getY()==lowY){
					brokenBlocks.put(l.getBlockX(), p);
				}
				if(l.getBlock().getState().getTypeId()!=0){
					final Entity e =  l.getWorld().spawnFallingBlock(l, l.getBlock().getState().getTypeId(), l.getBlock().getState().getData().getData());
					e.setVelocity(new Vector(0.0D, 0.5D, 0.0D));
					e.setMetadata("IngeniousID", new FixedMetadataValue(GameManager.getInstance().getPlugin(), "fallingBlock")); 

					Bukkit.getScheduler().scheduleSyncDelayedTask(GameManager.getInstance().getPlugin(), new Runnable(){
						@Override
						public void run() {
							e.getWorld().createExplosion(e.getLocation(), 0.0F, false);
							e.remove();
						}
					}, 6);	
				}
				l.getBlock().setTypeId(0);
				l.getBlock().getState().update();

				// The first hit stores 0 and each later hit adds 1, so with nukesense 5 the
				// seventh hit gives 6 and the player is removed. Clearing this counter happens
				// outside this class.
				GameManager.nukeCheck.put(p, GameManager.nukeCheck.get(p) == null ? 0 : GameManager.nukeCheck.get(p)+1);
				if(GameManager.nukeCheck.get(p)>GameManager.nukesense){
					playerLeave(p, "was kicked for nuking");
					if(GameManager.kickOnNuke){
						p.kickPlayer(ChatColor.DARK_RED+"[Bow Spleef]"+ChatColor.GOLD+" Auto kicked for nuking. Broke to many blocks at once.");
					}
					for(Player pl : Bukkit.getOnlinePlayers()){
						if(pl.isOp()||pl.hasPermission("spleef.admin.kicknotify")){
							pl.sendMessage(ChatColor.DARK_RED+"[Bow Spleef][Admin]"+ChatColor.GOLD+" Nuking detected by user " + p.getName() + ". User was kicked. ");
						}
					}
				}
			}
		}
	}

	/**
	 * Returns false above lowY and true otherwise. Outside INGAME, a fallen player is sent back to
	 * the join warp and moved to the end of activePlayers.
	 */
	public boolean checkPlayerFall(Player p){
		if(p.getLocation().getBlockY() > lowY){
			return false;
		}else if(state == GameMode.INGAME){
			killPlayer(p);
		}else{
			activePlayers.remove(p);
			p.teleport(joinS);
			activePlayers.add(p);
		}
		return true;
	}

	public void updateTabForAll(){
		for(Player p: activePlayers){
			updateTabList(p);
		}
	}

	/**
	 * Id of the repeating tab refresh task from start.
	 */
	int tabtid;

	public void updateTabList(Player pl){
		if(Spleef.hasTabAPI){
			GameManager.getInstance().getPlugin();
		}

	}

	/**
	 * The current position is stored on every call, so each check compares against the previous
	 * check's sample and not a fixed spot. The first sample for a name returns true, which counts
	 * as moved.
	 */
	public boolean checkPlayerMoved(Player player){
		int radius = SettingsManager.getInstance().getConfig().getInt("camp-detection.check-radius");
		Location l = ppos.get(player.getName());
		Location pl = player.getLocation();
		ppos.put(player.getName(), pl);
		if(l==null){
			return true;
		}else{
			// Only X and Z are compared, as a square of half-width radius. With radius 3 and
			// previous X 10, any X from 7 to 13 counts as not moved.
			if(pl.getBlockX()<=l.getBlockX()+radius&&pl.getBlockX()>=l.getBlockX()-radius
					&&pl.getBlockZ()<=l.getBlockZ()+radius&&pl.getBlockZ()>=l.getBlockZ()-radius){
				return false;
			}else{
				return true;
			}
		}
	}


	/**
	 * Used for leaving and for nuking and camping kicks. msgAll runs before removal so the leaving
	 * player sees the message too. Only during INGAME is the player kept in inactivePlayers;
	 * before that they are dropped entirely. If one or fewer remain in INGAME, the first left wins
	 * before this player's game mode is reset.
	 */
	public void playerLeave(Player p, String reason) {
		updateTabForAll();
		msgAll(ChatColor.YELLOW + p.getName() + ChatColor.AQUA + " " + reason);
		activePlayers.remove(p);
		SignManager.signWrite();
		if(state==GameMode.INGAME){
			inactivePlayers.add(p);
		}
		p.getInventory().setItem(0,itemStackbow.get(p));
		p.getInventory().setItem(1,itemStackarrow.get(p));

		p.updateInventory();

		p.teleport(loseS);
		if(activePlayers.size()<=1 && state == GameMode.INGAME){
			playerWin(activePlayers.get(0));
		}
		p.setGameMode(Bukkit.getServer().getDefaultGameMode());
	}

	/**
	 * Camp-detection task id; 0 means none is running, and endGame resets it so the next game can
	 * start one.
	 */
	int movetid = 0;
	public void killPlayer(Player p){

		// Credit goes to the last player to break a lowest-layer block at the same X as the fallen
		// player.
		Player killer = brokenBlocks.get(p.getLocation().getBlockX());
		if(killer!=null){
			kills.put(killer.getName(), kills.get(killer.getName())+1);
		}

		if(SettingsManager.getInstance().getConfig().getBoolean("knockout-messages-enabled")){
			String kname = (killer == null ? ChatColor.AQUA + " fell off the edge!" : ChatColor.AQUA + " was knocked out by " + NameUtil.stylize(killer.getName()) );

			// The count is taken before removal: in a five-player game the first to fall sees 5/5.
			p.sendMessage(ChatColor.DARK_PURPLE + "You came in " + ChatColor.DARK_PURPLE + activePlayers.size() + "/" + startingPlayers + " place");
			msgAll(ChatColor.GOLD + "(A: " + gameID + " #" + activePlayers.size() + ") " + ChatColor.YELLOW + NameUtil.stylize(p.getName()) + kname);
		}

		activePlayers.remove(p);
		inactivePlayers.add(p);
		SignManager.signWrite();

		p.getInventory().setItem(0,itemStackbow.get(p));
		p.getInventory().setItem(1,itemStackarrow.get(p));
		p.updateInventory();

		p.teleport(loseS);

		if(activePlayers.size()<=1){
			playerWin(activePlayers.get(0));
		}

		// If this fall just ended the game, endGame has already set WAITING, so no camp check
		// starts. The interval in seconds is multiplied by 20 to give ticks.
		if(activePlayers.size()<SettingsManager.getInstance().getConfig().getInt("camp-detection.players") 
				&& state == GameMode.INGAME
				&& movetid==0
				&& SettingsManager.getInstance().getConfig().getBoolean("camp-detection.enabled")){
			movetid = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), 
					new Runnable(){
				@Override
				public void run() {
					// A player found still on two consecutive checks is kicked; one check with
					// movement outside the radius clears the warning, because mwarn is replaced by
					// this run's set. The loop walks an array copy because playerLeave removes
					// players from activePlayers.
					HashSet<String> temp = new HashSet<String>();
					for(Player p : activePlayers.toArray(new Player[0])){
						if(!checkPlayerMoved(p)){
							temp.add(p.getName());
							if(mwarn.contains(p.getName())){
								breakCount.put("Auto camp kick", breakCount.get("Auto camp kick")+1);
								playerLeave(p,  "was kicked for camping!");
							}else{
								p.sendMessage(ChatColor.DARK_RED+"WARNING:"+ChatColor.GOLD+" Possible camping detected! Move to keep from being kicked!");
							}
						}
					}
					mwarn.clear();
					mwarn.addAll(temp);
				} 
			}, 
			0 ,SettingsManager.getInstance().getConfig().getInt("camp-detection.check-interval") *20);
		}
		updateTabForAll();
		p.setGameMode(Bukkit.getServer().getDefaultGameMode());
	}

	/**
	 * The winner is added to inactivePlayers before endResults so their knockouts are reported.
	 * endResults runs before endGame because endGame clears kills and breakCount. After 100 ticks
	 * enable reopens the arena, unless it was disabled in the meantime.
	 */
	public void playerWin(Player p){
		Bukkit.broadcastMessage(ChatColor.GOLD + p.getName() + " won BowSpleef on arena " + getName());
		inactivePlayers.add(p);
		activePlayers.remove(p);
		SignManager.signWrite();
		endResults();

		p.getInventory().setItem(0,itemStackbow.get(p));
		p.getInventory().setItem(1,itemStackarrow.get(p));
		p.updateInventory();	
		p.teleport(winS);
		endGame();
		Bukkit.getScheduler().scheduleSyncDelayedTask(GameManager.getInstance().getPlugin(), new Runnable(){
			@Override
			public void run() {
				if(state!=GameMode.DISABLED) enable();
			}
		},100);
	}

	/**
	 * An unknown name makes getPlayerExact return null, and the exception is caught, so that name
	 * is skipped. The queue is not cleared here; start clears it.
	 */
	public void enable(){
		state = GameMode.WAITING;
		SignManager.signWrite();
		for(String p : queue){
			try{
				Player p1 = Bukkit.getPlayerExact(p);
				if(p1.isOnline()){
					addPlayer(p1);
				}
			}catch(Exception e){}
		}
	}

	/**
	 * endGame leaves the state at WAITING, so DISABLED has to be set after it.
	 */
	public void disable() {
		state = GameMode.FINISHING;
		SignManager.signWrite();
		for(Player p : this.getAllPlayers()){
			p.getInventory().setItem(0,itemStackbow.get(p));
			p.getInventory().setItem(1,itemStackarrow.get(p));
			p.updateInventory();
			p.teleport(loseS);
		}
		msgAll(ChatColor.RED +"Game Disabled");
		queue.clear();
		endGame();
		state = GameMode.DISABLED;
		SignManager.signWrite();
	}

	/**
	 * Clears per-round data and cancels the camp and tab tasks. It shows RESETING while the
	 * snapshot is written back. floorBlocks is emptied afterwards, so resetArena and nuke have
	 * nothing to act on until start runs loadFloor again.
	 */
	public void endGame(){
		itemStackbow.clear();
		itemStackarrow.clear();

		Bukkit.getScheduler().cancelTask(movetid);
		Bukkit.getScheduler().cancelTask(tabtid);
		kills.clear();
		ppos.clear();
		brokenBlocks.clear();
		activePlayers.clear();
		inactivePlayers.clear();
		breakCount.clear();
		movetid = 0;

		state = GameMode.RESETING;
		SignManager.signWrite();
		resetArena();
		floorBlocks.clear();
		state = GameMode.WAITING;
		SignManager.signWrite();
	}

	/**
	 * Reaches active and inactive players only, not queued names.
	 */
	public void msgAll(String msg){
		for(Player p : getAllPlayers()){
			p.sendMessage(msg);
		}
	}


	/**
	 * Writes back each saved type id and data; the world is looked up by its stored name for each
	 * block.
	 */
	public void resetArena(){
		for(BlockData result : floorBlocks){
			Location l = new Location(Bukkit.getWorld(result.getWorld()), result.getX(), result.getY(), result.getZ());

			Block b = l.getBlock();
			b.setTypeId(result.getPrevid());
			b.setData(result.getPrevdata());
			b.getState().update();

		}
	}

	HashSet<Chunk> rc = new HashSet<Chunk>();

	/**
	 * Builds a new list on each call, active players first, so callers can iterate while the
	 * game's lists change.
	 */
	public ArrayList<Player> getAllPlayers()
	{
		ArrayList<Player> ps = new ArrayList<Player>();
		ps.addAll(this.activePlayers);
		ps.addAll(this.inactivePlayers);
		return ps;
	}

	public boolean isPlayerActive(Player p){return activePlayers.contains(p);}
	public boolean isRunning(){return state == GameMode.INGAME;}

	/**
	 * Returns the live list, so changes by callers alter the game.
	 */
	public ArrayList<Player> getActivePlayers()
	{	return activePlayers;	}



	/**
	 * Accepted warp names, matching the warps.<name> keys that loadGame reads.
	 */
	private String[] spawnlist = {
			"lose",
			"win",
			"join"
	};


	/**
	 * Stores the block coordinates of the player's position, without yaw or pitch. loadGame runs
	 * even after a rejected name, reloading the floor and warps.
	 */
	public void setSpawn(Player p, String spawn) {
		if(!Arrays.asList(spawnlist).contains(spawn)){
			String s1 = ChatColor.RED +"Spawn name must be one of the following. ";

			for(String s : spawnlist){
				s1 = s1 +s+ ", ";
			}
			p.sendMessage(s1);
		}else{
			FileConfiguration  sys = SettingsManager.getInstance().getSystemConfig();
			Location l = p.getLocation();

			sys.set("spleef.arenas."+gameID+".warps."+spawn+".world", l.getWorld().getName());
			sys.set("spleef.arenas."+gameID+".warps."+spawn+".x", l.getBlockX());
			sys.set("spleef.arenas."+gameID+".warps."+spawn+".y", l.getBlockY());
			sys.set("spleef.arenas."+gameID+".warps."+spawn+".z", l.getBlockZ());

			SettingsManager.getInstance().saveSystemConfig();
			p.sendMessage(ChatColor.GREEN + "Sucessfully added spawn point");
		}
		loadGame();

	}

	/**
	 * Appends the selection as the next numbered cuboid, so floorno 2 becomes 3, storing the max
	 * corner as x1/y1/z1 and the min as x2/y2/z2. loadGame then reloads so floor and lowY include
	 * it.
	 */
	public void addFloor(Player player) {

		FileConfiguration c = SettingsManager.getInstance().getSystemConfig();
		WorldEditPlugin we = GameManager.getInstance().getPlugin().getWorldEdit();
		Selection sel = we.getSelection(player);

		if(sel == null){
			player.sendMessage(ChatColor.RED + "You must make a WorldEdit Selection first");
			return;
		}

		Location max = sel.getMaximumPoint();
		Location min = sel.getMinimumPoint();

		int floorno  = c.getInt("spleef.arenas."+gameID+".floorno", 0) +1;

		c.set("spleef.arenas."+gameID+".floorno", floorno);
		c.set("spleef.arenas."+gameID+".floor."+floorno+".world", max.getWorld().getName());
		c.set("spleef.arenas."+gameID+".floor."+floorno+".x1", max.getBlockX());
		c.set("spleef.arenas."+gameID+".floor."+floorno+".y1", max.getBlockY());
		c.set("spleef.arenas."+gameID+".floor."+floorno+".z1", max.getBlockZ());
		c.set("spleef.arenas."+gameID+".floor."+floorno+".x2", min.getBlockX());
		c.set("spleef.arenas."+gameID+".floor."+floorno+".y2", min.getBlockY());
		c.set("spleef.arenas."+gameID+".floor."+floorno+".z2", min.getBlockZ());

		SettingsManager.getInstance().saveSystemConfig();

		loadGame();
		player.sendMessage(ChatColor.GREEN + "Floor added!");

	}

	public String getName() {
		return name != null ? name : ""+gameID;
	}

	public int getID(){
		return gameID;
	}

	public GameMode getState() {
		return state;
	}

	/**
	 * Turns every snapshot block into air with data 0; resetArena restores them from the same
	 * snapshot.
	 */
	public void nuke(){
		for(BlockData result : floorBlocks){
			Location l = new Location(Bukkit.getWorld(result.getWorld()), result.getX(), result.getY(), result.getZ());
			Block b = l.getBlock();
			b.setTypeId(0);
			b.setData((byte)0);
			b.getState().update();
		}
	}

	/**
	 * Percentages use doubles and are truncated: 2 knockouts with 5 inactive players gives 40%,
	 * and 30 breaks on a 200-block floor gives 15%. Because the comparisons are strict, ties keep
	 * the first one found, and if no one scores above 0 the top names stay empty.
	 */
	public void endResults(){
		String maxKillsPlayer = "";
		double maxKills = 0;
		for(Player p : inactivePlayers){
			double k = kills.get(p.getName());
			p.sendMessage(ChatColor.DARK_PURPLE+"You knocked out "+ChatColor.YELLOW+(int)k+ChatColor.GOLD+" (" + (int) (((k/inactivePlayers.size())*100)) + "%)"+ChatColor.DARK_PURPLE+" players");
			if(k>maxKills){
				maxKills = k;
				maxKillsPlayer = p.getName();
			}
		}
		String maxBrokenPlayer = "";
		double  maxBroken = 0;

		for(String pl : breakCount.keySet()){

			double broken = breakCount.get(pl);
			Player p = Bukkit.getPlayer(pl);
			if(p!=null){p.sendMessage(ChatColor.DARK_PURPLE+"You broke "+ChatColor.YELLOW+(int)broken+ChatColor.DARK_PURPLE+" blocks "+ChatColor.GOLD +"(" + (int) (((broken/floor.size())*100)) + "%" + " of floor)");}
			if(broken>maxBroken){
				maxBroken = broken;
				maxBrokenPlayer = pl;
			}
		}

		msgAll(ChatColor.GREEN + "-------------------------------------------------");
		msgAll(ChatColor.DARK_PURPLE +"Most knockouts by "+ChatColor.YELLOW+maxKillsPlayer+ChatColor.GOLD+" ("+(int)maxKills+", " + (int) (((maxKills/inactivePlayers.size())*100)) + "%)");
		msgAll(ChatColor.DARK_PURPLE +"Most blocks broke by "+ChatColor.YELLOW +maxBrokenPlayer+ChatColor.GOLD+" ("+(int)maxBroken+", " + (int) (((maxBroken/floor.size())*100)) + "%)");

	}

	public boolean isInQueue(Player p) {
		// the queue holds player names
		return p != null && queue.contains(p.getName());
	}

	public void removeFromQueue(Player p) {
		if(p != null){
			queue.remove(p.getName());
		}
	}

	/**
	 * Disabling first restores the floor from the snapshot. The config's floor entries are then
	 * removed, so loadFloor returns false until addFloor adds a new cuboid.
	 */
	public void resetFloor() {
		disable();
		FileConfiguration c = SettingsManager.getInstance().getSystemConfig();
		lowY = Integer.MAX_VALUE;
		c.set("spleef.arenas."+gameID+".floorno", 0);
		c.set("spleef.arenas."+gameID+".floor", null);
		SettingsManager.getInstance().saveSystemConfig();
	}

	/**
	 * Replaces arena<id>.dat in the plugin data folder with the Java-serialized floorBlocks list.
	 * Errors are printed, not thrown.
	 */
	public void saveFloorToDisk() {
		try{
			File f = new File(GameManager.getInstance().getPlugin().getDataFolder(), "arena"+gameID+".dat");
			if(!f.exists()){
				f.createNewFile();
			}else{
				f.delete();
				f.createNewFile();
			}
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
			out.writeObject(floorBlocks);
			out.flush();
			out.close();
			System.out.println("[Bow Spleef]Saved floor on arena " + gameID + " to disk");
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Replaces floorBlocks with the list read from arena<id>.dat; with no file, the current list
	 * stays.
	 */
	@SuppressWarnings("unchecked")
	public void loadFloorFromDisk() {

		try{
			File f = new File(GameManager.getInstance().getPlugin().getDataFolder(), "arena"+gameID+".dat");
			if(f.exists()){
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
				try{
					floorBlocks = (ArrayList<BlockData>) in.readObject();
				}finally{
					in.close();
				}
			}else{
				System.out.println("[Bow Spleef]No save file on disk for arena " + gameID );
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Called from setup, so the world is restored from the last saved snapshot when the arena is
	 * created.
	 */
	public void resetFromDisk()
	{
		loadFloorFromDisk();
		resetArena();
	}
}
