/*
 * Runs one scene's objects each frame: an enemy wave, a sword whose cuts are tested against
 * enemies, a fading swing trail, falling petals, a skeleton and a music switch. initObj must run
 * first, because it allocates the sprite arrays that every other method indexes. ctrlObj does
 * nothing unless gSeq is 2; it then steps the trail, the enemies, the cut, the skeleton and the
 * music, in that order. drawObj draws everything back to front. All state lives in inherited Game
 * fields, shared between the control and draw passes.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

public class ObjCtrl extends Game{

  /**
   * With clearSwi true, blanks every trail entry and zeroes the tracked points of pSwa[3] and
   * pSwa[5]. Otherwise it pushes the history back one slot and writes a new head.
   */
  public void pZanzo(boolean clearSwi) {
	if(clearSwi) {
	  for(int i=0; i<SLA_MAX; i++) {
		pSla[i].mode = 0;
		pSla[i].alph = 0.0f;
		pSla[i].xpos = 0.0f;
		pSla[i].ypos = 0.0f;
		pSla[i].zpos = 0.0f;
		pSla[i].xofs = 0.0f;
		pSla[i].yofs = 0.0f;
		pSla[i].zofs = 0.0f;
		pSla[i].xtar = 0.0f;
		pSla[i].ytar = 0.0f;
		pSla[i].ztar = 0.0f;
		pSla[i].xsiz = 0.0f;
		pSla[i].ysiz = 0.0f;
		pSla[i].zsiz = 0.0f;
	  }
	  pSwa[3].xtmt = 0.0f; pSwa[3].ytmt = 0.0f; pSwa[3].ztmt = 0.0f;
	  pSwa[5].xtmt = 0.0f; pSwa[5].ytmt = 0.0f; pSwa[5].ztmt = 0.0f;
	}
	else {
	  // Copies from the back forward (9←8 first), so no entry is overwritten before it is read.
	  // Alpha drops by 0.9 per shift, so entry k ends at 0.9^k of the head.
	  for(int i=0; i<9; i++) {
		pSla[9-i].mode = pSla[8-i].mode;
		pSla[9-i].alph = pSla[8-i].alph * 0.9f;
		pSla[9-i].xpos = pSla[8-i].xpos;
		pSla[9-i].ypos = pSla[8-i].ypos;
		pSla[9-i].zpos = pSla[8-i].zpos;
		pSla[9-i].xofs = pSla[8-i].xofs;
		pSla[9-i].yofs = pSla[8-i].yofs;
		pSla[9-i].zofs = pSla[8-i].zofs;
		pSla[9-i].xtar = pSla[8-i].xtar;
		pSla[9-i].ytar = pSla[8-i].ytar;
		pSla[9-i].ztar = pSla[8-i].ztar;
		pSla[9-i].xsiz = pSla[8-i].xsiz;
		pSla[9-i].ysiz = pSla[8-i].ysiz;
		pSla[9-i].zsiz = pSla[8-i].zsiz;
	  }
	  pSla[0].mode = 1;
	  pSla[0].alph = 1.0f;
	  pSla[0].xpos = pSwa[3].xtmt;
	  pSla[0].ypos = pSwa[3].ytmt;
	  pSla[0].zpos = pSwa[3].ztmt;
	  pSla[0].xofs = pSwa[5].xtmt;
	  pSla[0].yofs = pSwa[5].ytmt;
	  pSla[0].zofs = pSwa[5].ztmt;
	  // Entry 1 now holds last frame's head, so each entry spans two frames: pos/ofs are this
	  // frame's points and tar/siz are the previous ones.
	  pSla[0].xtar = pSla[1].xpos;
	  pSla[0].ytar = pSla[1].ypos;
	  pSla[0].ztar = pSla[1].zpos;
	  pSla[0].xsiz = pSla[1].xofs;
	  pSla[0].ysiz = pSla[1].yofs;
	  pSla[0].zsiz = pSla[1].zofs;
	}
  }

  /**
   * Sets the size, offset and texture of each sword part. Only pSwa[4] gets type 3; the rest keep
   * type 1 from initObj. pSwa[1] starts idle (mode 0) with xrot -0.2.
   */
  public void initPlySwd() {
	pSwa[0].ypos = 0;
	pSwa[0].xsiz = 0.00f; pSwa[0].ysiz = 0.00f; pSwa[0].zsiz = 0.00f;
	pSwa[0].texn = 0;
	pSwa[1].ypos = 0;
	pSwa[1].xsiz = 0.00f; pSwa[1].ysiz = 0.00f; pSwa[1].zsiz = 0.00f;
	pSwa[1].texn = 0;
	pSwa[2].ypos = 0;
	pSwa[2].xsiz = 0.03f; pSwa[2].ysiz = 0.40f; pSwa[2].zsiz = 0.07f;
	pSwa[2].texn = SWD_SAYA;
	pSwa[3].ypos = -0.4f;
	pSwa[3].xsiz = 0.13f; pSwa[3].ysiz = 0.02f; pSwa[3].zsiz = 0.15f;
	pSwa[3].texn = SWD_TUBA;
	pSwa[4].type = 3;
	pSwa[4].ypos = -1.0f;
	pSwa[4].xsiz = 0.01f; pSwa[4].ysiz = 1.00f; pSwa[4].zsiz = 0.05f;
	pSwa[4].texn = SWD_BLDE;
	pSwa[5].ypos = -1.0f;
	pSwa[5].xsiz = 0.00f; pSwa[5].ysiz = 0.00f; pSwa[5].zsiz = 0.00f;
	pSwa[5].texn = 0;

	pSwa[2].xrot =-0.25f;
	pSwa[2].yrot = 0.5f;

	pSwa[0].xpos = 0.0f;
	pSwa[0].zrot = 0.0f;
	pSwa[1].xrot =-0.2f;
	pSwa[1].mode = 0;

	// Clears the trail so the first shift does not drag in stale points.
	pZanzo(true);

  }

  /**
   * thun, wave, face, bran and skel are assigned here but not allocated, so they must exist before
   * this call.
   */
  public void initObj(GL10 gl) {
	float oy = 0.0f;
	// oy is the same vertical offset zombCtrl applies to enemy targets.
	if(!gRtn) oy = -0.1f;
	sno = 0;

	for(int i=0; i<SCP_MAX; i++) {
	  scp[i] = new Sprite(); scp[i].mode = 0;
	}

	for(int i=0; i<BTN_MAX; i++) {
	  btn[i] = new Sprite(); btn[i].mode = 0;
	}

	for(int i=0; i<CSR_MAX; i++) {
	  csr[i] = new Sprite(); csr[i].mode = 0;
	}

	for(int i=0; i<SDW_MAX; i++) {
	  sdw[i] = new Sprite();
	  sdw[i].texn = CHR_SHDW;
	}

	for(int i=0; i<SWD_MAX; i++) {
	  pSwa[i] = new Sprite();
	  pSwa[i].mode = 1;
	  pSwa[i].type = 1;
	}
	for(int i=0; i<SLA_MAX; i++) {
	  pSla[i] = new Sprite();
	  pSla[i].mode = 0;
	  pSla[i].type = 4;
	}

	for(int i=0; i<DST_MAX; i++) {
	  dust[i] = new Sprite();
	  dust[i].mode = 0;
	  // A random start count per dust sprite, at least 50.
	  dust[i].tim0 = (int)(SysFunc.fRand() * 50) + 50;
	  dust[i].xpos = 0.0f; dust[i].ypos = 0.0f; dust[i].zpos = 0.0f;
	}

	for(int i=0; i<FIR_MAX; i++) {
	  fire[i] = new Sprite();
	  fire[i].mode = 0;
	  fire[i].anmn = 0;
	}
	
	for(int i=0; i<ZMB_MAX; i++) {
	  zomb[i] = new Sprite();
	  zomb[i].mode = 0;
	  zomb[i].xpos = -2.0f;
	}

	thun.mode = 0;
	thun.texn = OBJ_THDR;
	thun.scal = 1.0f;
	thun.tim0 = 100;
	wave.mode = 1;

	for(int i=0; i<SKR_MAX; i++) {
	  // The wave history starts at -10, far outside the range drawWave otherwise writes.
	  wavX[i] =-10.0f;
	  wavY[i] =-10.0f;
	}

	for(int i=0; i<SKR_MAX; i++) {
	  sakr[i] = new Sprite();
	  sakr[i].mode = 0;
	  sakr[i].texn = OBJ_SAKR;
	  // A random phase stops petals from all reaching the 16-frame spawn check on the same frame.
	  sakr[i].flg0 = (int)(SysFunc.fRand() * 1000.0f);
	}

	face.mode = 1;
	face.texn = OBJ_MAN;
	face.scal = 0.8f;
	face.xpos = 0.0f;
	face.ypos =-0.2f + oy;

	bran.mode = 1;
	bran.texn = OBJ_BRAN;
	bran.scal = 0.8f;
	bran.xpos = 0.1f;
	bran.ypos =-0.7f + oy;
	bran.rcol = 0.71875f;
	bran.gcol = 0.56250f;
	bran.bcol = 0.453125f;

	skel.mode = 0;
	skel.texn = OBJ_SKEL;
	skel.xpos = 0.1f;
	skel.ypos =-0.8f;

	initPlySwd();
	
	bgCol = 0;

	sex = 0;

  }

  /**
   * Idle petals count up flg0. A petal may start when its low four bits are zero, once every 16
   * counts, with a 10% chance.
   */
  public void sakuraCtrl() {
	boolean ln = false;
	for(int i=0; i<SKR_MAX; i++) {
	  if(sakr[i].mode == 0) {
		sakr[i].flg0++;
		if(!ln && (sakr[i].flg0 & 0xf)==0) {
		  if(SysFunc.fRand() < 0.1) {
			sakr[i].mode = 1;
			sakr[i].xpos = SysFunc.fRand() * 2.0f -1.0f;
			sakr[i].ypos = SysFunc.fRand() * 1.0f -3.0f;
			sakr[i].zpos = 0.4f;
			sakr[i].scal = SysFunc.fRand() * 0.7f + 0.3f;
			// flg1 picks the drift direction (0 left, otherwise right). flg2 counts down frames
			// until the direction is picked again.
			sakr[i].flg1 = (int)(SysFunc.fRand() * 10) % 2;
			sakr[i].flg2 = (int)(SysFunc.fRand() * 20);
			// At most one petal starts per frame; the others still move.
			ln = true;
		  }
		}
	  }

	  else {
		// The rise is not scaled by spdAdj, unlike the sideways drift and spin.
		sakr[i].ypos +=0.01f;
		if(sakr[i].flg1 == 0) sakr[i].xpos -= 0.01f * spdAdj;
		else                  sakr[i].xpos += 0.01f * spdAdj;
		sakr[i].flg2--;
		if(sakr[i].flg2 <= 0) {
		  sakr[i].flg2 = (int)(SysFunc.fRand() * 20);
		  sakr[i].flg1 = (int)(SysFunc.fRand() * 10) % 2;
		}
		sakr[i].xrot += SysFunc.fRand() * 0.05f * spdAdj;
		sakr[i].yrot += SysFunc.fRand() * 0.05f * spdAdj;

		// A petal that climbs past 2.0 goes idle and can respawn.
		if(sakr[i].ypos > 2.0f) sakr[i].mode = 0;
	  }
	}

  }

  public void dustCtrl() {
  }

  public void thunCtrl() {
  }

  /**
   * pSwa[1].mode drives the swing: 1 is a live cut that can hit, while 2 and 3 are deflections
   * that rotate the sword but test nothing.
   */
  public void kiruCtrl() {
	switch(pSwa[1].mode) {
	  case 1: // 斬り
		// flg1 is a delay in frames before the blade starts to swing.
		if(pSwa[1].flg1 != 0) {
		  pSwa[1].flg1--;
		  break;
		}
		pSwa[1].xrot -= 0.05f * spdAdj;
		if(pSwa[1].xrot < -0.25f) pSwa[1].mode = 0;
		// Tests only enemies in mode 3 or above (walking or arrived) whose x lies strictly inside
		// (-1, 1). The break after a hit leaves the loop, so at most one enemy is struck per
		// frame.
		for(int i=0; i<zmbMax; i++) {
		  if(zomb[i].mode < 3) continue;
		  if(zomb[i].xpos <=-1.0f) continue;
		  if(zomb[i].xpos >= 1.0f) continue;

		  boolean byLin = false;
		  VEC2 p1 = new VEC2();
		  VEC2 p2 = new VEC2();
		  VEC2 p3 = new VEC2();
		  VEC2 p4 = new VEC2();
		  // The blade segment runs from pSwa[2] to pSwa[5]'s tracked points.
		  p1.x = pSwa[2].xtmt;
		  p1.y = pSwa[2].ytmt;
		  p2.x = pSwa[5].xtmt;
		  p2.y = pSwa[5].ytmt;

		  // The enemy's vertical cross-bar runs from ypos-0.1 to ypos+0.5 at xpos.
		  p3.x = zomb[i].xpos + 0.0f;
		  p3.y = zomb[i].ypos + 0.5f * 0.6f + 0.2f;
		  p4.x = zomb[i].xpos + 0.0f;
		  p4.y = zomb[i].ypos - 0.5f * 0.6f + 0.2f;
		  if(SysFunc.ckLineCols(p1,p2, p3,p4)) byLin =true;
		  // The horizontal bar spans xpos±0.3 at ypos+0.2. Touching either bar counts as a hit.
		  p3.x = zomb[i].xpos - 0.5f * 0.6f;
		  p3.y = zomb[i].ypos + 0.0f + 0.2f;
		  p4.x = zomb[i].xpos + 0.5f * 0.6f;
		  p4.y = zomb[i].ypos + 0.0f + 0.2f;
		  if(SysFunc.ckLineCols(p1,p2, p3,p4)) byLin =true;
		  if(!byLin) continue;

		  if(zomb[i].texn != OBJ_KUSO) { // 普通の敵
			mSe[SE_KIRU].play();
			par.setParticle(2, zomb[i].xpos,zomb[i].ypos, 0.5f, 2.0f, 0.1f);

			// Blacked out and moved to mode 2, which zombCtrl makes float upward and which
			// getDeadZomb counts.
			zomb[i].rcol = zomb[i].gcol = zomb[i].bcol = 0.0f;

			zomb[i].setAnm(ANM_DWN);

			zomb[i].mode = 2;
			// When the last zombie dies, only mSe[SE_DMG3] plays and the random cry is skipped.
			if(getDeadZomb() == zmbMax) {
			  mSe[SE_DMG3].play();
			  break;
			}

			float r = SysFunc.fRand();
			if(r < 0.25f)      mSe[SE_DMG1].play();
			else if(r < 0.50f) mSe[SE_DMG2].play();
			else if(r < 0.75f) mSe[SE_DMG3].play();
			else               mSe[SE_DMG4].play();
			break;
		  }

		  else { // 幽霊
			// A ghost shrinks by 0.1 per hit. Below 0.3 it resets to 0.8 with dark colour and the
			// walk animation.
			zomb[i].scal -=0.1f;
			if(zomb[i].scal < 0.3f) {
			  zomb[i].scal = 0.8f;
			  zomb[i].rcol = zomb[i].gcol = zomb[i].bcol = 0.2f;
			  zomb[i].setAnm(ANM_WLK);
			}
			if(SysFunc.fRand() < 0.5f) {
			  // The ghost knocks the sword aside: flo0 becomes a zrot target 0.25 to either side,
			  // and the mode switch stops further hits this swing.
			  pSwa[0].flo0 = pSwa[0].zrot + 0.25f;
			  pSwa[1].mode = 2;
			}
			else {
			  pSwa[0].flo0 = pSwa[0].zrot - 0.25f;
			  pSwa[1].mode = 3;
			}
			if(SysFunc.fRand() < 0.5f) mSe[SE_CIN1].play();
			else               mSe[SE_CIN2].play();

			par.setParticle(2, zomb[i].xpos,zomb[i].ypos, 0.5f, 2.0f, 0.1f);
			
			break;
		  }
		}
		break;
	  case 2: // 斬り（R→L）
		// zrot steps toward flo0. xrot always drops by a fixed 0.05 and adds 0.05*spdAdj once
		// below -0.15; the swing ends below -0.25.
		if(pSwa[0].zrot < pSwa[0].flo0) pSwa[0].zrot += 0.05f * spdAdj;
		pSwa[1].xrot -= 0.050f;
		if(pSwa[1].xrot < -0.15f) pSwa[1].xrot -= 0.05f * spdAdj;
		if(pSwa[1].xrot < -0.25f) pSwa[1].mode = 0;
		break;
	  case 3: // 斬り（L→R）
		if(pSwa[0].zrot > pSwa[0].flo0) pSwa[0].zrot -= 0.05f * spdAdj;
		pSwa[1].xrot -= 0.050f;
		if(pSwa[1].xrot < -0.15f) pSwa[1].xrot -= 0.05f * spdAdj;
		if(pSwa[1].xrot < -0.25f) pSwa[1].mode = 0;
		break;
	}

	// flg0 toggles 0,1 every frame in any mode, so sparks alternate between the midpoint of
	// pSwa[3] and pSwa[4] and the pSwa[4] point itself.
	pSwa[1].flg0++;
	if(pSwa[1].flg0 > 1) pSwa[1].flg0 = 0;

	switch(pSwa[1].flg0) {
	  case 0:
		float cx = (pSwa[3].xtmt + pSwa[4].xtmt) / 2.0f;
		float cy = (pSwa[3].ytmt + pSwa[4].ytmt) / 2.0f;
		par.starParticle_Narrow(cx,cy, 0.5f);
		break;
	  case 1:
		par.starParticle_Narrow(pSwa[4].xtmt, pSwa[4].ytmt, 0.5f);
		break;
	  default:
		break;
	}

  }

  /**
   * Mode 0 rolls a spawn delay, 1 counts it down, 3 walks to a target, 2 rises after a cut. Modes
   * 4 (arrived) and 5 (gone) have no case and stay put.
   */
  public void zombCtrl() {
	float oy = 0.0f;
	if(!gRtn) oy = -0.1f;

	for(int i=0; i<zmbMax; i++) {
	  switch(zomb[i].mode) {
		case 0: // 待機
		  zomb[i].tim0 = (int)(SysFunc.fRand() * 1000) + 50;
		  zomb[i].mode = 1;
		  break;
		case 1: // 待機
		  zomb[i].tim0--;
		  // Exact zero test: the count starts at 50 or more and drops by one per frame.
		  if(zomb[i].tim0 == 0) {
			if(SysFunc.fRand() < 0.5f) zomb[i].xpos =-1.5f;
			else               zomb[i].xpos = 1.5f;
			zomb[i].ypos = SysFunc.fRand() * 1.5f -1.5f;
			zomb[i].xtar = SysFunc.fRand() * 1.5f -0.65f; // -0.65 ~ 0.85
			zomb[i].ytar = SysFunc.fRand() * 0.7f -1.1f + oy; // -1.1 ~ -0.4

			// flo0 is the walk speed per frame before spdAdj.
			zomb[i].flo0 = SysFunc.fRand() * 0.002f + 0.001f;

			zomb[i].scal = 0.8f;
			zomb[i].rcol = zomb[i].gcol = zomb[i].bcol = 0.2f;
			zomb[i].mode = 3;
			zomb[i].setAnm(ANM_WLK);
		  }
		  break;
		case 2: // 斬られて上へ退場
		  zomb[i].ypos += 0.05f * spdAdj;
		  if(zomb[i].ypos > 3.0f) zomb[i].mode = 5;
		  break;
		case 3: // 歩行
		  // dx and dy are taken before the step, so the arrival test below uses last frame's
		  // distance.
		  float dx = zomb[i].xtar - zomb[i].xpos;
		  float dy = zomb[i].ytar - zomb[i].ypos;
		  float ag = (float)Math.atan2(dy, dx);
		  zomb[i].xpos += Math.cos(ag) * zomb[i].flo0 * spdAdj;
		  zomb[i].ypos += Math.sin(ag) * zomb[i].flo0 * spdAdj;
		  // Arrival needs both axes within 0.01. A zombie still in an animation (anmn not ANM_WLK) keeps
		  // walking. 10% become ghosts, and every arrival moves to mode 4.
		  if((Math.abs(dx) < 0.01f) && (Math.abs(dy) < 0.01f) && zomb[i].anmn == ANM_WLK) {
			if(SysFunc.fRand() < 0.10f) { // ゴーストに変化
			  zomb[i].anmn = -1;
			  zomb[i].texn = OBJ_KUSO;
			  zomb[i].rcol = 1.0f;
			  zomb[i].gcol = 1.0f;
			  zomb[i].bcol = 1.0f;
			  zomb[i].scal = 0.8f;
			}
			else {
			  zomb[i].setAnm(ANM_STP);
			}
			zomb[i].mode = 4;
		  }
		  zomb[i].yrot = 0.0f; // 向き
		  // yrot 0.5 faces the enemy left when its target lies to the left.
		  if(zomb[i].xtar < zomb[i].xpos) zomb[i].yrot = 0.5f;
		  break;
	  }
	}
  }

  /**
   * Acts only once every enemy is dead. While hidden it waits 500/spdAdj frames (250 at spdAdj 2),
   * then fades in slowly to 0.5 alpha and faster after that.
   */
  public void skelCtrl() {
	if(getDeadZomb() == zmbMax) {
	  if(skel.mode == 0) {
		skel.tim0++;
		if(skel.tim0 > (500.0f / spdAdj)) {
		  skel.mode = 1;
		  skel.tim0 = 0;
		  skel.alph = 0.0f;
		  skel.scal = 1.0f;
		}
	  }
	  else {
		if(skel.alph < 0.5f) skel.alph+=0.001f * spdAdj;
		else                 skel.alph+=0.01f * spdAdj;
		if(skel.alph > 1.0f) {
		  skel.alph = 1.0f;
		  skel.scal-=0.01f * spdAdj;
		  // At full alpha the scale shrinks from 1.0 and snaps back to 1.0 below 0.5, so it
		  // pulses.
		  if(skel.scal < 0.5f) {
			skel.scal = 1.0f;
		  }
		}
	  }
	}
  }

  /**
   * Counts enemies that have arrived (mode 4) or are dead (modes 2 and 5).
   */
  public int getTouZomb() {
	int j =0;
	for(int i=0; i<zmbMax; i++) {
	  if(zomb[i].mode == 4) j++;
	  else if(zomb[i].mode == 2 || zomb[i].mode == 5) j++;
	}
	return j;
  }

  public int getDeadZomb() {
	int j =0;
	for(int i=0; i<zmbMax; i++) {
	  if(zomb[i].mode == 2 || zomb[i].mode == 5) j++;
	}
	return j;
  }

  /**
   * The trail shifts before the cut, so kiruCtrl tests this frame's blade against enemy positions
   * updated just before.
   */
  public void ctrlObj() {
	if(gSeq != 2) return;

	pZanzo(false);

	zombCtrl();

	kiruCtrl();

	skelCtrl();

	switch(bgmId) {
	  case 0: // 通常
		if(getTouZomb() == zmbMax) {
		  // mSe[SE_WARA] plays once when all have arrived. After that it has a 10% chance every 100
		  // frames.
		  if(sSeq != zmbMax) { // 一度だけ
			// Storing zmbMax in sSeq marks the laugh as played; the skeleton touch resets it to 0.
			sSeq = zmbMax;
			mSe[SE_WARA].play();
		  }
		  else {
			sqTm++;
			if(sqTm > 100) {
			  sqTm = 0;
			  if(SysFunc.fRand() < 0.10f) mSe[SE_WARA].play();
			}
		  }

		  // While all enemies stand, bran pulses from 0.8 down to 0.7 and back.
		  bran.scal-=0.002f;
		  if(bran.scal < 0.7f) bran.scal = 0.8f;
		}
		if(getDeadZomb() == zmbMax) {
		  // Volume falls by 0.01*spdAdj per frame. Once at or below 0.1, one of three tracks
		  // starts (30%, 30%, 40%) and bgmId 1 switches to the ending branch.
		  if(volLv[0] > 0.1f) {
			volLv[0] -= 0.01f * spdAdj;
			mBgm[0].volume(volLv[0]);
		  }
		  else {
			func.stopBgmAll();
			float r = SysFunc.fRand();
			if(r < 0.3f) {
			  mBgm[0] = new SndBgm(mContext, R.raw.hamu, true);
			}
			else if(r < 0.6f) {
			  mBgm[0] = new SndBgm(mContext, R.raw.hosi, true);
			}
			else {
			  mBgm[0] = new SndBgm(mContext, R.raw.sensei, true);
			}
			volLv[0] = 1.0f;
			mBgm[0].volume(volLv[0]);
			mBgm[0].play();
			bgmId = 1;
		  }
		}
		break;
	  default: // 終わり
		// bran grows back toward 0.8 and stops there.
		bran.scal +=0.002f;
		if(bran.scal > 0.8f) {
		  bran.scal = 0.8f;
		}
		sakuraCtrl();
		bgCol = 0;
		break;
	}

	for(int i=0; i<zmbMax; i++) {
	  zomb[i].anime();
	}

	if(skel.mode == 0) return;
	// A touch within x (-0.1, 0.3) and within 0.2 of the skeleton's y restarts the round. This is
	// checked every frame the skeleton is active, even at zero alpha.
	if((tchX >-0.1f) && (tchX < 0.3f)) {
	  if((tchY > (skel.ypos - 0.2f)) && (tchY < (skel.ypos + 0.2f))) {
		mSe[SE_BTN].play();

		for(int i=0; i<SKR_MAX; i++) {
		  sakr[i].mode = 0;
		}
		skel.mode = 0;

		for(int i=0; i<zmbMax; i++) {
		  // Mode 0 makes zombCtrl roll a fresh spawn delay for each enemy.
		  zomb[i].mode = 0;
		}
		sSeq = 0;

		game.setZombId();
		
		func.stopBgmAll();
		mBgm[0] = new SndBgm(mContext, R.raw.game, true);
		volLv[0] = 1.0f;
		mBgm[0].volume(volLv[0]);
		mBgm[0].play();
		bgmId = 0;

	  }

	}

  }

  /**
   * flo0 is the sine phase and flo1 sweeps x from -1.1 to 1.3, then wraps.
   */
  public void drawWave(GL10 gl) {
	if(wave.mode == 0) return;

	wave.flo0 +=5.0f * spdAdj;
	wave.flo1 +=0.003f * spdAdj;
	if(wave.flo1 > 1.3f) wave.flo1 =-1.1f;

	wave.xpos = wave.flo1;

	int zom = 0;
	if(bgmId == 0) zom = getTouZomb();
	zom = zmbMax - zom;
	// Amplitude scales with enemies not yet arrived or dead: with zmbMax 4 and one arrived,
	// 3/4*0.15 = 0.1125. In the ending branch zom stays zmbMax, giving the full 0.15.
	float pp = (float)zom / zmbMax * 0.15f;
	wave.ypos = (float)Math.sin(SysFunc.fDeg2Rad(wave.flo0)) * pp;

	// Shifts from the end down so each sample moves one slot older; the newest stays at 0.
	for(int i=SKR_MAX-1; i>0; i--) {
	  wavX[i] = wavX[i-1];
	  wavY[i] = wavY[i-1];
	}

	wavX[0] = wave.xpos;
	wavY[0] = wave.ypos;

	for(int i=0; i<SKR_MAX; i++) {
	  float wx1 = wavX[i];
	  float wy1 = -1.3f + wavY[i];

	  // Older samples fade: entry i draws at (100-i)/100 alpha.
	  float al1 = (100 -  i) / 100.0f;

	  Draw.drawFillRect(gl, wx1, wy1, 0.5f, 0.01f, 0.01f, 1.0f, 1.0f, 1.0f, al1);

	  // The second dot sits on the flat line at twice the x distance from the newest sample, e.g.
	  // newest 0.5 and sample 0.4 give 0.3.
	  float wx2 = wavX[0] - (wavX[0] - wavX[i]) * 2.0f;
	  float wy2 = -1.3f;
	  Draw.drawFillRect(gl, wx2, wy2, 0.5f, 0.01f, 0.01f, 1.0f, 1.0f, 1.0f, al1);

	}

  }

  public void drawSwd(GL10 gl) {
	// The push/pop keeps the -0.5 y shift from leaking into later draws.
	gl.glPushMatrix();

	gl.glTranslatef(0.0f, -0.5f, 0.0f);

	for(int i=0; i<SWD_MAX; i++) pSwa[i].drawMx(gl);
	gl.glPopMatrix();
  }

  public void drawSla(GL10 gl) {
	for(int i=0; i<SLA_MAX; i++) {
	  pSla[i].draw(gl);
	}

  }

  public void drawObj(GL10 gl) {
	face.draw(gl);
	bran.draw(gl);

	// y座標でソート
	float zsort[] = new float[zmbMax];
	int zorder[] = new int[zmbMax];

	// Selection sort by ypos: each pass takes the smallest remaining value and marks it used with
	// 100. For ypos [0.2,-0.5,0.0] the order is [1,2,0], so lower enemies draw first.
	for(int i=0; i<zmbMax; i++)   zsort[i] = zomb[i].ypos;
	for(int i=0; i<zmbMax; i++) {
	  float zmin = 100.0f;
	  int   tar = -1;
	  for(int t=0; t<zmbMax; t++) {
		if(zmin > zsort[t]) {
		  zmin = zsort[t];
		  tar  = t;
		}
	  }

	  zsort[tar] = 100.0f;
	  zorder[i] = tar;
	}

	  // Normal enemies go in sorted order first, then ghosts on top of them.
	  for(int i=0; i<zmbMax; i++) {
		int id = zorder[i];
		if(zomb[id].texn != OBJ_KUSO) zomb[id].draw(gl); // 幽霊を非表示
	  }
	  for(int i=0; i<zmbMax; i++) {
		int id = zorder[i];
		if(zomb[id].texn == OBJ_KUSO) zomb[id].draw(gl); // 幽霊のみ
	  }
	  
	// Depth testing is on only for the 3D sword and its trail; the flat sprites around them draw
	// in call order.
	gl.glEnable(GL10.GL_DEPTH_TEST); // Ｚバッファ有効化

	drawSwd(gl);

	drawSla(gl);

	gl.glDisable(GL10.GL_DEPTH_TEST); // Ｚバッファ無効化

	drawWave(gl);

	for(int i=0; i<SKR_MAX; i++) {
	  if(sakr[i].mode == 0) continue;
	  sakr[i].draw(gl);
	}

	if(skel.mode != 0) skel.draw(gl);

  }

}
