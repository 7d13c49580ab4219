/*
 * Keeps two static tables shared by all callers, mapping an int key to a GL texture name and to
 * its width and height. delTexOne() deletes the GL texture and drops its entries.
 */
package jp.beltalio.Brain;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class TexMgr {

	private static Map<Integer, Integer> mTexID = new Hashtable<Integer, Integer>();
	private static Map<Integer, int[]> mTexSize = new Hashtable<Integer, int[]>();	// 0:width 1:height
	
	public static final void addTexID(int key, int value) {
		mTexID.put(key, value);
	}
	
	public static final void addTexSize(int key, int width, int height) {
		int[] size = { width, height }; 
		mTexSize.put(key, size);
	}
	
	/**
	 * An unknown key gives 0 rather than an exception.
	 */
	public static final int getTexWidth(int key) {
		int[] size = mTexSize.get(key);
		if (size == null) return 0;
		return size[0];
	}
	
	public static final int getTexHeight(int key) {
		int[] size = mTexSize.get(key);
		if (size == null) return 0;
		return size[1];
	}
	
	public static final void delTexOne(GL10 gl, int key) {
		if (mTexID.containsKey(key)) {
			int tex = mTexID.get(key);
			int[] texture = { tex };
			gl.glDeleteTextures(1, texture, 0);
			mTexID.remove(key);
			mTexSize.remove(texture[0]);
		}
	}

	public static final void delTexAll(GL10 gl) {
		// Iterates over a copy of the keys because delTexOne removes entries from mTexID while the
		// loop runs.
		Iterator<Integer> iterate = new ArrayList<Integer>(mTexID.keySet()).iterator();
		while(iterate.hasNext()) {
			delTexOne(gl, iterate.next());
		}
	}
}
