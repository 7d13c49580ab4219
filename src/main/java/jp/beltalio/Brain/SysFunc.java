/*
 * Holds shared static helpers: a time-seeded random source and angle conversions. It also has a 2D
 * segment intersection test.
 */
package jp.beltalio.Brain;

import java.util.Random;

public class SysFunc {

	public static Random	rand	= new Random(System.currentTimeMillis());
	
	public static final float fRand() {
		return	rand.nextFloat();
	}
	
	/**
	 * Solves both segments in parametric form: tas is the position along p1-p2 and tad along
	 * p3-p4, each 0 to 1 inside, with 0.001 slack at the ends. For (0,0)-(2,0) and (1,-1)-(1,1)
	 * the denominator is 4 and both values are 0.5, so they cross.
	 */
	public static final boolean ckLineCols(VEC2 pVec1,VEC2 pVec2,VEC2 pVec3,VEC2 pVec4)	{
		float 	tas,tad,fxpt;
		float	d1x,d1y,d2x,d2y,d3x,d3y;
		
		fxpt	= 0.001f;
		
		//ベクトル1から交差の確認
		d1x = pVec3.x - pVec1.x;
		d1y = pVec3.y - pVec1.y;
		d2x = pVec2.x - pVec1.x;
		d2y = pVec2.y - pVec1.y;
		d3x = pVec4.x - pVec3.x;
		d3y = pVec4.y - pVec3.y;
		// A zero cross product means parallel lines, which are reported as not crossing.
		if (d2x * d3y - d2y * d3x == 0.0f) return false;
		tas = (d1x * d3y - d1y * d3x) / (d2x * d3y - d2y * d3x);
		tad = (d2y * d1x - d2x * d1y) / (d2x * d3y - d2y * d3x);
		if (tas + fxpt < 0.0f) return false;
		if (tas - fxpt > 1.0f) return false;
		if (tad + fxpt < 0.0f) return false;
		if (tad - fxpt > 1.0f) return false;
		return true;
	}
	
	public static final float fDeg2Rad(float pdeg) {
		return (float)(pdeg * Math.PI / 180.0f);
	}
	
	public static final float fRad2Deg(float prad) {
		return (float)(prad * 180.0f / Math.PI);
	}
}
