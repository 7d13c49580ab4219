/*
 * Runs a full-screen colour fade kept in the shared spr_fad sprite: setFade chooses colour, start
 * alpha, per-frame step and mode, drawFade steps and draws it every frame, and chkFade tells when
 * a fade-in is past halfway or done.
 */
package jp.beltalio.Brain;

import static jp.beltalio.Brain.Game.*;

import javax.microedition.khronos.opengles.GL10;

public class Fade {
	public void setFade(int mode, float sp){
		switch (mode) {
		case BLACK_IN:
			spr_fad.mode = ANM_DWN;
			spr_fad.rcol = 0;
			spr_fad.gcol = 0;
			spr_fad.bcol = 0;
			spr_fad.alph = 1;
			spr_fad.flo0 = sp;
			break;
		case BLACK_OUT:
			spr_fad.mode = ANM_STP;
			spr_fad.rcol = 0;
			spr_fad.gcol = 0;
			spr_fad.bcol = 0;
			spr_fad.alph = 0;
			spr_fad.flo0 = sp;
			break;
		case WHITE_IN:
			spr_fad.mode = ANM_DWN;
			spr_fad.rcol = 1;
			spr_fad.gcol = 1;
			spr_fad.bcol = 1;
			spr_fad.alph = 1;
			spr_fad.flo0 = sp;
			break;
		case WHITE_OUT:
			spr_fad.mode = ANM_STP;
			spr_fad.rcol = 1;
			spr_fad.gcol = 1;
			spr_fad.bcol = 1;
			spr_fad.alph = 0;
			spr_fad.flo0 = sp;
			break;
		default:
			break;
		}
	}

	public boolean chkFade(){
		if (spr_fad.mode==ANM_WLK) return true;
		// A fade-in counts as ready once alpha drops below 0.5; from alpha 1 with step 0.125 that
		// happens on the sixth drawFade call (0.375).
		if (spr_fad.mode==ANM_DWN && spr_fad.alph<0.5f) return true;
		return false;
	}

	public void drawFade(GL10 gl){
		switch (spr_fad.mode) {
		// Fade-out has no end state: alpha is clamped at 1 and the rectangle keeps being drawn, so
		// the screen stays covered until setFade is called again.
		case ANM_STP:
			spr_fad.alph += spr_fad.flo0;
			if (spr_fad.alph>=1){
				spr_fad.alph = 1;
			}
			Draw.drawFillRect(gl, 0, 0, 0, 4, 6, spr_fad.rcol, spr_fad.gcol
					, spr_fad.bcol, spr_fad.alph);
			break;
		case ANM_DWN:
			spr_fad.alph -= spr_fad.flo0;
			if (spr_fad.alph<=0){
				spr_fad.alph = 0;
				// Switching to ANM_WLK stops further drawing and makes chkFade return true.
				spr_fad.mode = ANM_WLK;
			}
			Draw.drawFillRect(gl, 0, 0, 0, 4, 6, spr_fad.rcol, spr_fad.gcol
					, spr_fad.bcol, spr_fad.alph);
			break;
		default:
			break;
		}
	}
}
