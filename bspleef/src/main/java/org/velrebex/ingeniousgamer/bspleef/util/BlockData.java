package org.velrebex.ingeniousgamer.bspleef.util;

import java.io.Serializable;

/**
 * One floor block as it was: Game keeps these to put the floor back and writes them to
 * arena&lt;id&gt;.dat.
 */
public class BlockData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String world;
	private int previd;
	private byte prevdata;
	private int x, y, z;

	public BlockData(String world, int previd, byte prevdata, int x, int y, int z){
		this.world = world;
		this.previd = previd;
		this.prevdata = prevdata;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String getWorld(){ return world; }
	public int getPrevid(){ return previd; }
	public byte getPrevdata(){ return prevdata; }
	public int getX(){ return x; }
	public int getY(){ return y; }
	public int getZ(){ return z; }
}
