/*
 * Checks single rules of the game by calling its controllers directly on the Game statics after
 * Device has started the Activity: the scenario interpreter, segment crossing, fades, score
 * count-up, the frame-rate factor, animation, texture deletion and the viewport. Tests that
 * replace ScpDt or anm tables install them before initialising, and gl is Device's recording GL so
 * draws can be checked.
 */
package jp.beltalio.Brain;

import static jp.beltalio.Brain.Game.*;
import static org.junit.Assert.*;

import javax.microedition.khronos.opengles.GL10;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on, called directly on the game that the Activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	Device d;
	GL10 gl;

	@Before
	public void start() {
		d = new Device().start();
		gl = d.gl.gl;
	}

	@After
	public void stop() {
		d.ctl.pause().stop().destroy();
	}

	static VEC2 v(float x, float y) {
		VEC2 p = new VEC2();
		p.x = x;
		p.y = y;
		return p;
	}

	@Test
	public void scenarioSetsFlagBranchesTypesWaitsForTouchAndChangesScene() {
		// SET flag 5 to 1; BEQ to label 7 when flag 5 is 1, skipping MSG 1; label 7; MSG 0; TCH;
		// SCN.
		ScpDt.scpDt = new int[][][] { {
			{ SET, 5, 1 }, { BEQ, 7, 5, 1 }, { MSG, 1 }, { 1, 7 }, { MSG, 0 }, { TCH }, { SCN, SCN_MANU } } };
		ScpDt.msgEn = new String[] { "AB\u00a5nC", "skipped" };
		scpc.initScp();
		scpId = 0;
		scpIx = 0;
		// Zero touch coordinates count as no touch, as the Activity leaves after a finger lifts,
		// so TCH holds.
		tchX = tchY = 0;
		scpc.scpCtrl(gl);
		assertEquals(1, scpFg[5]);
		assertEquals(0, mbMs);
		// Four draws finish the message (mbSt -1); the break in its text splits it into two
		// NUL-ended lines.
		for (int i = 0; i < 4; i++) scpc.drawScpMsg();
		assertEquals(-1, mbSt);
		assertTrue(mbTxt[0].startsWith("AB\0"));
		assertTrue(mbTxt[1].startsWith("C\0"));
		// With no touch the script stays on TCH at index 5.
		scpc.scpCtrl(gl);
		assertEquals(5, scpIx);
		tchX = 0.5f;
		scpc.scpCtrl(gl);
		assertEquals(SCN_MANU, nScn);
		assertEquals(-1, scpId);
	}

	@Test
	public void scenarioSwitchJumpsToLabelAndPicturesLoadAgain() {
		// Script 0's SCP jumps into script 1 at its label 7, past the first label and END.
		ScpDt.scpDt = new int[][][] { { { SCP, 1, 7 } }, { { 1, 3 }, { END }, { 1, 7 }, { SPR, 2, 1, 0 }, { SPR, 2, 4, 1 },
			{ SPR, 3, 1, 0 }, { SPR, 4, 1 }, { SPR, 3, 6, 0 }, { END } } };
		ScpDt.bkgDt = new int[] { R.drawable.tit_back, R.drawable.title };
		ScpDt.chrDt = new int[] { R.drawable.man };
		objc.initObj(gl);
		scpc.initScp();
		scpId = 0;
		scpIx = 0;
		// Capped at 1000 steps so a script that never ends fails the assertion instead of hanging.
		for (int n = 0; scpId != -1 && n < 1000; n++) {
			scpc.scpCtrl(gl);
			scpc.ctrlScpSpr();
		}
		assertEquals(-1, scpId);
		assertEquals(SCP_BG1, scp[0].texn);
		// A fresh GL frame, so only drawScpSpr's draws are recorded.
		d.gl.frame();
		scpc.drawScpSpr(gl);
		assertTrue(d.gl.drawn.contains(mTex[SCP_BG1]) && d.gl.drawn.contains(mTex[SCP_CHR]));
	}

	@Test
	public void linesCrossWithinTheirEndsAndMargin() {
		// Crossing segments meet and parallel ones do not; an end 0.0005 off the other line still
		// counts, 0.01 off does not.
		assertTrue(SysFunc.ckLineCols(v(-1, 0), v(1, 0), v(0, -1), v(0, 1)));
		assertFalse(SysFunc.ckLineCols(v(-1, 0), v(1, 0), v(-1, 1), v(1, 1)));
		assertTrue(SysFunc.ckLineCols(v(-1, 0), v(1, 0), v(0, 0.0005f), v(0, 1)));
		assertFalse(SysFunc.ckLineCols(v(-1, 0), v(1, 0), v(0, 0.01f), v(0, 1)));
	}

	@Test
	public void fadeInClearsPastHalfAndFadeOutHoldsAtFull() {
		// The black fade-in is not done after two draws but is after three; later draws leave the
		// fade sprite in ANM_WLK.
		fade.setFade(BLACK_IN, 0.25f);
		assertFalse(fade.chkFade());
		fade.drawFade(gl);
		fade.drawFade(gl);
		assertFalse(fade.chkFade());
		fade.drawFade(gl);
		assertTrue(fade.chkFade());
		fade.drawFade(gl);
		fade.drawFade(gl);
		assertEquals(ANM_WLK, spr_fad.mode);
		assertTrue(fade.chkFade());

		// White fade-out ends at alpha 1 with rcol 1 and the sprite held at ANM_STP; unknown type
		// 9 leaves that mode.
		fade.setFade(WHITE_OUT, 0.25f);
		assertFalse(fade.chkFade());
		for (int i = 0; i < 6; i++) fade.drawFade(gl);
		assertEquals(1, spr_fad.alph, 0);
		assertEquals(ANM_STP, spr_fad.mode);
		assertEquals(1, spr_fad.rcol, 0);
		fade.setFade(9, 0.25f);
		assertEquals(ANM_STP, spr_fad.mode);
	}

	@Test
	public void scoreCountsUpInStepsThenAsksToSave() {
		score = 0;
		hiSco = 100;
		scoCmd = 0;
		// Target 250 in steps of 100: 0, 100, 200, then 250 capped at the target, which raises
		// hiSco from 100 to 250 and asks Brain.run to save with S_PUT; later calls change nothing.
		scoVal[0] = 250;
		scoVal[1] = 100;
		func.scoUpCtrl();
		func.scoUpCtrl();
		assertEquals(200, score);
		assertEquals(0, scoCmd);
		func.scoUpCtrl();
		assertEquals(250, score);
		assertEquals(S_PUT, scoCmd);
		assertEquals(250, hiSco);
		func.scoUpCtrl();
		assertEquals(250, score);
	}

	@Test
	public void frameRateFactorIsClamped() {
		float[] in = { 0, 250, 1000 }, out = { 1, 1.504f, 1.996f };
		for (int i = 0; i < 3; i++) {
			// Each case starts from count 9 with t1 at now; the factor is 1 for 0, 1.504 for 250,
			// 1.996 for 1000, and the count resets to 0.
			mesTct = 9;
			mesTim = in[i];
			t1 = System.currentTimeMillis();
			func.mesRate();
			assertEquals(out[i], spdAdj, 1e-3);
			assertEquals(0, mesTct);
		}
	}

	@Test
	public void animationLoopsOnJumpAndEndsOnEnd() {
		// spdAdj is fixed at 1 so frame-rate scaling does not change the sampled sequence; sampled
		// every 10 calls the walk runs up and back, showing its jump loops.
		spdAdj = 1;
		Sprite s = new Sprite();
		s.mode = 1;
		s.setAnm(ANM_WLK);
		int[] seen = new int[5];
		for (int i = 0; i < 41; i++) {
			s.anime();
			if (i % 10 == 0) seen[i / 10] = s.texn;
		}
		assertArrayEquals(new int[] { ENE1, ENE2, ENE3, ENE2, ENE1 }, seen);

		// A one-frame table: ASPD 1, ENE4, then AEND, which sets mode 0 on the next call.
		anm.anmDt = new int[][] { { ASPD, 1, ENE4, AEND } };
		s.setAnm(0);
		s.anime();
		assertEquals(ENE4, s.texn);
		s.anime();
		assertEquals(0, s.mode);
	}

	@Test
	public void texturesAreDeletedOneOrAll() {
		int tTitl = mTex[TEX_TITL], tManu = mTex[TEX_MANU];
		// Deleting the title texture alone zeroes its size while the manual keeps its 400 height;
		// delTexAll clears the rest.
		assertEquals(320, TexMgr.getTexWidth(tTitl));
		assertEquals(160, TexMgr.getTexHeight(tTitl));
		TexMgr.delTexOne(gl, TEX_TITL);
		assertEquals(0, TexMgr.getTexWidth(tTitl));
		assertEquals(400, TexMgr.getTexHeight(tManu));
		TexMgr.delTexAll(gl);
		assertEquals(0, TexMgr.getTexHeight(tManu));
	}

	@Test
	public void viewportKeepsTwoByThreeCentred() {
		MyRender r = new MyRender();
		// 480x800 keeps a 2:3 area of 480x720 offset 40 down; 800x480 gives 720x480 offset 40
		// across.
		r.onSurfaceChanged(gl, 480, 800);
		assertArrayEquals(new int[] { 480, 720, 0, 40 }, new int[] { mScrW, mScrH, mSofX, mSofY });
		r.onSurfaceChanged(gl, 800, 480);
		assertArrayEquals(new int[] { 720, 480, 40, 0 }, new int[] { mScrW, mScrH, mSofX, mSofY });
		// The landscape centre pixel maps to (0, 0): (400 - 40) * 2 / 720 - 1 = 0.
		d.touch(android.view.MotionEvent.ACTION_DOWN, 400, 240);
		assertEquals(0, tchX, 1e-5);
		assertEquals(0, tchY, 1e-5);
	}
}
