/*
 * Gameplay helpers working on the static state in Game: score and coin changes with caps, where
 * putScore raises the high score and posts S_PUT in scoCmd; a per-frame BGM volume ramp; release
 * of sound players; frame-time measurement that yields spdAdj; and the pause and sound buttons,
 * whose drawing, slide animation and touch tests all use the same fixed coordinates.
 */
package jp.beltalio.Brain;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class Func extends Game {
	public void disGame(boolean e){
		gDis = e;
	}
	public void getScore(){
		scoCmd = S_GET;
	}
	public void putScore(){
		if (score>hiSco) hiSco = score;
		scoCmd = S_PUT;
	}
	/**
	 * Adds at most scoVal[1] points per call from the pending scoVal[0]; with {25,10} it adds 10,
	 * 10, then 5, and calls putScore after the last part.
	 */
	public void scoUpCtrl(){
		if (scoVal[0]==0) return;
		if (scoVal[0]>scoVal[1]){
			addScore(scoVal[1]);
			scoVal[0] -= scoVal[1];
		}else{
			addScore(scoVal[0]);
			scoVal[0] = 0;
			putScore();
		}
	}
	public void addScore(int e){
		score += e;
		if (score>99999999) score = 99999999;
	}
	public void addCoin(int e){
		coin += e;
		if (coin>999999) coin = 999999;
		putScore();
	}
	public void subCoin(int e){
		coin -= e;
		if (coin<0) coin = 0;
		putScore();
	}
	public void bgmCtrl(){
		for (int i = 0; i < BGM_MAX; i++) {
			switch (volUd[i]) {
			case VOL_UP:
				// Each call moves volume by 0.02, so a full 0 to 1 ramp takes about 50 frames;
				// reaching the limit sets OFF so the ramp stops.
				if (volLv[i]<=1){
					volLv[i] += 0.02f;
					if (volLv[i]>BGM_VOL){
						volLv[i] = BGM_VOL;
						volUd[i] = OFF;
					}
					mBgm[i].volume(volLv[i]);
				}
				break;
			case VOL_DW:
				if (volLv[i]>=0){
					volLv[i] -= 0.02f;
					if (volLv[i]<0){
						volLv[i] = 0;
						volUd[i] = OFF;
					}
					mBgm[i].volume(volLv[i]);
				}
				break;
			}
		}
	}
	public void stopBgmAll(){
		for (int i = 0; i < BGM_MAX; i++) {
			if (mBgm[i]!=null) {
				mBgm[i].stop();
				mBgm[i].release();
				mBgm[i] = null;
			}
		}
	}
	public void rlsSound(){
		for (int i = 0; i < BGM_MAX; i++) {
			if (mBgm[i]!=null){
				mBgm[i].stop();
				mBgm[i].release();
				mBgm[i] = null;
			}
		}
		for (int i = 0; i < SE_MAX; i++) {
			if (mSe[i]!=null){
				mSe[i].release();
				mSe[i] = null;
			}
		}
	}
	public void mesRate(){
		t2 = t1;
		t1 = System.currentTimeMillis();
		mesTim += (float)(t1 - t2);
		mesTct++;
		if (mesTct>=10){
			// Averages ten frame times and maps the part above 16.6 ms to a speed factor between 1
			// and about 2; an average of 25 ms gives sa 8.4 and spdAdj 1.504.
			float sa = mesTim/10f - 16.6f;
			if (sa<0){
				sa = 0;
			}else if (sa>16.6f){
				sa = 16.6f;
			}
			spdAdj = (float)(sa*0.06) + 1f;
			mesTct = 0;
			mesTim = 0;
		}
	}

// pause button
	public void ctrlPauseBtn(){
		if (gPau){
			// While paused the buttons move 20% closer to x 0 each frame; otherwise they slide out
			// by 0.2 per frame until past ±1.5.
			btn[0].xpos *= 0.8f;
			btn[1].xpos *= 0.8f;
		}else{
			if (btn[0].xpos>-1.5f) btn[0].xpos-=0.2f;
			if (btn[1].xpos<1.5f) btn[1].xpos+=0.2f;
		}
	}
	public void drawPauseBtn(GL10 gl){
		if (scpId!=-1) return;
		if (gPau) Draw.drawFillRect(gl, 0, 0, 0.5f, 2, 4, 0, 0, 0, 0.6f);

		if (gBgm!=OFF){
			Draw.drawImg(gl, BTN_SON, -0.9f, -1.35f, 0.5f, 0, 0, 0, 1, 1, 1, 1, 1);
		}else{
			Draw.drawImg(gl, BTN_SOF, -0.9f, -1.35f, 0.5f, 0, 0, 0, 1, 1, 1, 1, 1);
		}
		if (gScn!=SCN_END){
			if (gPau){
				Draw.drawImg(gl, BTN_PLAY, 0.9f, -1.35f, 0.5f, 0, 0, 0, 1, 1, 1, 1, 1);
			}else{
				Draw.drawImg(gl, BTN_PAUS, 0.9f, -1.35f, 0.5f, 0, 0, 0, 1, 1, 1, 1, 1);
			}
		}
		for (int i = 0; i < BTN_MAX; i++) {
			btn[i].draw(gl);
		}
	}
	public boolean chkPauseBtn(){
		if (scpId!=-1) return false;
		// Sound and pause buttons share a band from y -1.55 to -1.15, split by x at ±0.7.
		if (tchY<-1.15f && tchY>-1.35f - 0.2f){
			if (tchX<-0.7f){
				mSe[SE_BTN].play();
				if (gBgm!=OFF){
					gBgm = OFF;
				}else{
					gBgm = ON;
				} 
				putScore();
				if (mBgm[0]!=null)	mBgm[0].volume(BGM_VOL);
				return true;
			}else if (tchX>0.7f && gScn!=SCN_END){
				mSe[SE_BTN].play();
				btn[0].mode = 1;
				btn[0].texn = BTN_CONT;
				btn[1].mode = 1;
				btn[1].texn = BTN_STOP;
				if (gPau){
					gPau = false;
				}else{
					gPau = true;
					// Starting the buttons off screen lets ctrlPauseBtn slide them in toward the
					// middle.
					btn[0].xpos = -1.5f;
					btn[0].ypos = -0.25f;
					btn[1].xpos = 1.5f;
					btn[1].ypos = 0.25f;
				}
				return true;
			}
		}
		if (gPau){
			// Continue is hit for y -0.45 to -0.05 and stop for y 0.05 to 0.45, both within x
			// ±0.2; stop returns to the title scene.
			if (tchX>-0.2f && tchX<0.2f){
				if (tchY>-0.45f && tchY<-0.25f + 0.2f){
					gPau = false;
					mSe[SE_BTN].play();
					return true;
				}
				if (tchY>0.25f - 0.2f && tchY<0.45f){
					mSe[SE_BTN].play();
					scn.setScene(SCN_TITL);
					return true;
				}
			}
		}
		return false;
	}
	public void log(String e){
		Log.v("---------",e);
	}
}
