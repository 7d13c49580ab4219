/*
 * Holds static tables for a script interpreter: scpDt rows are indexed [scenario][row][field],
 * with field 0 the opcode, and the other arrays are looked up by indexes those rows carry.
 */
package jp.beltalio.Brain;

public class ScpDt extends Game {

	public static int scpDt[][][]	= new int[][][] { {} };
	
	public static int bkgDt[]		= new int[]{}; // back-ground
	public static int chrDt[]		= new int[]{}; // charactor
	public static int itmDt[]		= new int[]{}; // item
	public static int bgmDt[]		= new int[]{}; // bgm

	/**
	 * msgDt or msgEn is chosen by the language flag and read by message number.
	 */
	public static String[] msgDt	= new String[]{};
	public static String[] msgEn	= new String[]{};

	public static String[] nmHum	= new String[]{}; // 人物
	public static String[] nmItm	= new String[]{}; // アイテム
	public static String[] nmEtc	= new String[]{}; // その他

}
