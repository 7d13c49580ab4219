/*
 * Holds the state of one drawable object and steps it once per frame: anime() runs its animation
 * script, jump() moves it back toward its base height, and draw() renders it by type and then
 * advances any rotation interpolation started with setItpSpr(). Rotations are kept in turns, not
 * degrees, so 0.25 means a quarter turn, and calcMx() converts them to degrees when it applies
 * them to the modelview matrix and reads back its axes and translation.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Sprite {
	public int		mode,type;
	public float	xpos,ypos,zpos;
	public int		hdir;
	public float	xofs,yofs,zofs;
	public float	zrot,yrot,xrot;
	public float	scal;
	public float	rcol,gcol,bcol,alph;
	public int		texn;
	/**
	 * anmn is the script row (-1 means none), anmi the read index in it, atmb the base frames per
	 * step and atmc the frames left before the next step.
	 */
	public int		anmn,anmi,atmb,atmc;
	public int		fjmp;
	public float	sjmp,grab;
	public int		flg0,flg1,flg2,flg3;
	public int		tim0,tim1,tim2,tim3;
	public float	flo0,flo1,flo2,flo3;
	public float	xtmt,ytmt,ztmt,yxmt,yymt,yzmt,zxmt,zymt,zzmt;	//マトリクス表示用
	public float	xtar,ytar,ztar;	//ポリゴンターゲット
	public float	xsiz,ysiz,zsiz;	//ポリゴン頂点（描画時合成値）
	public int		ctin;			//補間回数
	public float	xdin,ydin,zdin;	//１フレーム分の補間量
	public float	ybas;			//ジャンプベース
	public float	plmt,mlmt;
	public float	iksp;
	
	public Sprite() {	
		mode	= 0;	//0:無効
		texn	= 0;
		type	= 0;	//0:img 1:box 2:cone 3:tri 4:pol 5:lin 6:rec 8:dice
		hdir	= 0;
		xpos	= 0;
		ypos	= 0;
		zpos	= 0;
		ybas	= 0;
		xofs	= 0;
		yofs	= 0;
		zofs	= 0;
		xrot	= 0;	//about X
		yrot	= 0;	//about Y
		zrot	= 0;	//about Z
		scal	= 1;

		rcol	= 1;
		gcol	= 1;
		bcol	= 1;
		alph	= 1;
		
		anmn	= -1;
		anmi	= 0;	
		atmb	= 0;
		atmc	= 0;
		fjmp	= 0;
		sjmp	= 0;
		grab	= 0.1f;
		flg0	= 0;
		flg1	= 0;
		flg2	= 0;
		flg3	= 0;
		tim0	= 0;
		tim1	= 0;
		tim2	= 0;
		tim3	= 0;
		flo0	= 0;
		flo1	= 0;
		flo2	= 0;
		flo3	= 0;
		xtar	= 0;
		ytar	= 0;
		ztar	= 0;
		plmt	= 0.25f;
		mlmt	= -0.25f;
		iksp	= 0.02f;
		xsiz	= 0.10f;
		ysiz	= 0.10f;
		zsiz	= 0.10f;
		ctin	= 0;
		xdin	= 0;
		ydin	= 0;
		zdin	= 0;
	}
	
	public void setAnm(int pAnmn) {
		anmn	= pAnmn;
		anmi	= 0;
		atmc	= 0;
	}
	
	/**
	 * Each call counts atmc down, and at zero reloads it as atmb / Game.spdAdj (atmb 6, spdAdj 2
	 * gives 3 frames) and runs the command at anmi. Commands that take a parameter step anmi past
	 * it, and those that set atmc to 0 recurse so the next command runs in the same frame.
	 */
	public void anime() {
		int	cmd,prm;
		
		if ((mode != 0) && (anmn != -1)) {
			atmc--;
			if (atmc <= 0) {
				atmc	= (int)(atmb / Game.spdAdj);
				cmd		= Game.anm.anmDt[anmn][anmi];
				switch(cmd) {
				case Game.AEND:
					mode	= 0;
					break;
				case Game.AJMP:
					anmi++;
					// The parameter is the new read index within the same row.
					anmi	= Game.anm.anmDt[anmn][anmi++];
					atmc	= 0;
					anime();
					break;
				case Game.AJDT:
					anmi++;
					anmn	= Game.anm.anmDt[anmn][anmi++];
					anmi	= 0;
					atmc	= 0;
					anime();
					break;
				case Game.ASPD:
					anmi++;
					atmb	= Game.anm.anmDt[anmn][anmi++];
					atmc	= 0;
					anime();
					break;
				case Game.AROT:
					anmi++;
					// A value of 90 becomes zrot 0.25, which calcMx turns back into 90 degrees;
					// atmc is not reset, so the sprite waits a full step.
					prm		= Game.anm.anmDt[anmn][anmi++];
					zrot	= prm / 360f;
					break;
				case Game.ATEX:
					anmi++;
					texn	= Game.anm.anmDt[anmn][anmi++];
					atmc	= 0;
					anime();
					break;
				default:
					// Any other value is a texture number, shown until the timer runs out again.
					texn	= Game.anm.anmDt[anmn][anmi++];
					break;
				}
			}
		}
	}
	
	/**
	 * Splits the distance from the current rotations to the targets into itp equal per-frame
	 * steps; calcItpSpr() adds one step per call until ctin reaches zero.
	 */
	public void setItpSpr(float pRadxpos,float pRadypos,float pRadzpos) {
		float	itp	= (int)(Game.itpSpd / Game.spdAdj);
		ctin	= (int)itp;
		if (xrot > pRadxpos) {
			xdin	= (pRadxpos - xrot) / itp;
		} else {
			xdin	= (pRadxpos - xrot) / itp;
		}
		if (yrot > pRadypos) {
			ydin	= (pRadypos - yrot) / itp;
		} else {
			ydin	= (pRadypos - yrot) / itp;
		}
		if (zrot > pRadzpos) {
			zdin	= (pRadzpos - zrot) / itp;
		} else {
			zdin	= (pRadzpos - zrot) / itp;
		}
	}
	public void calcItpSpr() {
		if (ctin != 0) {
			ctin--;
			xrot	= xrot + xdin;
			yrot	= yrot + ydin;
			zrot	= zrot + zdin;
		}
	}
	/**
	 * While ypos is below ybas, sjmp grows by grab each call, capped at 0.2, and moves ypos up,
	 * clamped at ybas; with grab 0.1 and sjmp -0.3 the steps go -0.2, -0.1, 0, 0.1. The call after
	 * ypos reaches ybas clears fjmp.
	 */
	public void jump() {
		if (fjmp != 0) {
			if (ypos < ybas) {
				sjmp	= sjmp + grab;
				if (sjmp > 0.2f) sjmp = 0.2f;
				ypos	= ypos + sjmp;
				if (ypos > ybas) ypos = ybas;
			} else {
				fjmp	= 0;
			}
		}
	}
	public void draw(GL10 gl) {
		if (mode != 0) {
			switch (type) {
			case 0:
				Draw.drawImgOfs(gl,texn,xpos,ypos,zpos,xofs,yofs,xrot,yrot,zrot,scal,scal,rcol,gcol,bcol,alph);
				break;
			case 1:
				Draw.drawBox(gl,texn,xpos,ypos,zpos,xsiz,ysiz,zsiz,xofs,yofs,zofs,xrot,yrot,zrot,scal,rcol,gcol,bcol,alph);
				break;
			case 2:
				Draw.drawCone(gl,texn,xpos,ypos,zpos,xsiz,ysiz,zsiz,xofs,yofs,zofs,xrot,yrot,zrot,scal,rcol,gcol,bcol,alph);
				break;
			case 3:
				Draw.drawTri(gl,texn,xpos,ypos,zpos,xsiz,ysiz,zsiz,xofs,yofs,zofs,xrot,yrot,zrot,scal,rcol,gcol,bcol,alph);
				break;
			case 4:
				Draw.drawFillPoly(gl,xpos,ypos,zpos,xofs,yofs,zofs,xtar,ytar,ztar,xsiz,ysiz,zsiz,rcol,gcol,bcol,alph);
				break;
			case 5:
				Draw.drawLine(gl,xpos,ypos,zpos,xofs,yofs,zofs,scal,rcol,gcol,bcol,alph);
				break;
			case 6:
				Draw.drawFillRectOfs(gl,xpos,ypos,zpos,xsiz,ysiz,xofs,yofs,xrot,yrot,zrot,rcol,gcol,bcol,alph);
				break;
			case 8:
				Draw.drawDice(gl,texn,xpos,ypos,zpos,xsiz,ysiz,zsiz,xofs,yofs,zofs,xrot,yrot,zrot,scal,rcol,gcol,bcol,alph);
				break;
			default:
				break;
			}
		}
		// Runs even when mode is 0, so an interpolation keeps advancing on inactive sprites.
		calcItpSpr();
	}
	
	/**
	 * Changes the current modelview matrix and does not restore it; in OpenGL's column-major
	 * layout mat[12..14] hold the translation and mat[4..6] and mat[8..10] the transformed Y and Z
	 * axes.
	 */
	public void calcMx(GL10 gl) {
				gl.glTranslatef(xpos, ypos, zpos);
				gl.glRotatef(yrot * 360f, 0, 1, 0);
				gl.glRotatef(xrot * 360f, 1, 0, 0);
				gl.glRotatef(zrot * 360f, 0, 0, 1);
				gl.glScalef(scal, scal, scal);
				float mat[] = new float[16];
				((GL11)gl).glGetFloatv(GL11.GL_MODELVIEW_MATRIX, mat, 0);
				xtmt = mat[12];
				ytmt = mat[13];
				ztmt = mat[14];
				yxmt = mat[4];
				yymt = mat[5];
				yzmt = mat[6];
				zxmt = mat[8];
				zymt = mat[9];
				zzmt = mat[10];
	}
	
	/**
	 * The matrix is applied after drawing, so it affects only what the caller draws next.
	 */
	public void drawMx(GL10 gl) {
		draw(gl);
		calcMx(gl);
	}
}
