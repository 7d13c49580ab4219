/*
 * Defines three animation scripts as int rows mixing opcode constants and enemy frame ids.
 */
package jp.beltalio.Brain;

public class AnmDt extends Game{
		public int[][] anmDt={
				{ASPD,10,ENE1,ENE2,ENE3,ENE2,AJMP,2},
				{ASPD,10,ENE4,ENE5,AJMP,2},
				{ASPD,1,ENE5,AJMP,2}
		};
}
