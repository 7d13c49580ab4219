/*
 * A mutable 2D point with public x and y, starting at the origin.
 */
package jp.beltalio.Brain;

public class VEC2 {
	public float	x;
	public float	y;
	
	public VEC2() {
		x = 0;
		y = 0;
	}
}
