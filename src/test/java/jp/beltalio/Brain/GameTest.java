/*
 * Plays the game end to end through the Activity that Device starts. Each test steers it with
 * frames and with taps and swipes in screen pixels, then checks the Game statics, the texture
 * slots drawn in the last frame, the music playing and the sound effects heard. px and py turn
 * game units into pixels, title waits out the opening, round enters a round left with one zombie,
 * and zombie places that zombie. Each test starts its own Activity and tears it down afterwards.
 */
package jp.beltalio.Brain;

import static jp.beltalio.Brain.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import java.util.Arrays;
import java.util.Random;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's jobs, played through the Activity on the device runner: frames, and touches in
 * screen pixels (480x800, viewport 480x720 at y 40, 240 px a unit).
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	Device d;

	@Before
	public void start() {
		// A fixed seed keeps what the game draws from SysFunc.rand the same on every run, so
		// asserted counts repeat.
		SysFunc.rand = new Random(7);
		d = new Device().start();
	}

	@After
	public void stop() {
		d.ctl.pause().stop().destroy();
	}

	/**
	 * Game x (-1 to 1) to pixels at 240 a unit, e.g. x -0.5 gives round(0.5 * 240) = 120.
	 */
	static int px(float x) {
		return Math.round((x + 1) * 240);
	}

	/**
	 * -1.5 is the viewport's top at pixel row 40, so y 0.75 gives round(2.25 * 240 + 40) = 580,
	 * the row of the title buttons.
	 */
	static int py(float y) {
		return Math.round((y + 1.5f) * 240 + 40);
	}

	void title() {
		d.frames(250);
	}

	/** From the title into a round: the centre button, a tap, then the left band (sex 0). */
	void round() {
		title();
		// Centre title button, then 60 frames for the scene change to finish.
		d.tap(px(0), py(0.75f));
		d.frames(60);
		// After this tap gSeq is 1, the step at which the choice bands are taken.
		d.tap(px(0), py(0));
		d.tap(px(-0.4f), py(0.9f));
		d.frames(30);
		// Retires every zombie the round made and keeps one slot, so tests see zomb[0] alone.
		for (int i = 0; i < zmbMax; i++) zomb[i].mode = 0;
		zmbMax = 1;
	}

	/** Zombie 0 walking slowly at (x, y). */
	Sprite zombie(float x, float y) {
		Sprite z = zomb[0];
		z.mode = 3;
		z.xpos = x;
		z.ypos = y;
		// The target lies 0.5 to the right, so xpos grows while it walks, which the pause tests
		// measure.
		z.xtar = x + 0.5f;
		z.ytar = y;
		z.flo0 = 0.001f;
		z.setAnm(ANM_WLK);
		return z;
	}

	float volume() {
		// The music player sits in mBgm[0]'s private field mBgm; its shadow reports the left
		// volume last set.
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(mBgm[0], "mBgm")).getLeftVolume();
	}

	@Test
	public void launchShowsCreditThenTitleWithMusic() {
		// At 10 frames only the credit is drawn and no music plays; the default test locale is not
		// Japanese.
		d.frames(10);
		assertFalse(gLoc);
		assertEquals(SCN_TITL, gScn);
		assertEquals(Arrays.asList(TIT_CRED), d.drawn());
		assertEquals("none", d.music());
		title();
		assertTrue(d.drawn().containsAll(Arrays.asList(BTN_MANU, BTN_RCMD, TEX_TITL, TIT_BACK)));
		boolean b11 = false, b12 = false;
		// Sixteen frames are sampled; each start-button slot must appear in at least one of them.
		for (int i = 0; i < 16; i++) {
			d.frame();
			b11 |= d.drawn().contains(BTN_STT1);
			b12 |= d.drawn().contains(BTN_STT2);
		}
		assertTrue(b11 && b12);
		assertEquals("title", d.music());
		mBgm[0].stop();
		assertEquals("none", d.music());
		mBgm[0].play();
		assertEquals("title", d.music());
	}

	@Test
	public void manualOpensFromTitleAndAnyTapReturns() {
		title();
		d.tap(px(-0.6f), py(0.75f));
		d.frames(60);
		assertEquals(SCN_MANU, gScn);
		assertEquals(Arrays.asList(TEX_MANU), d.drawn());
		// Pixel (10, 10) is outside every button, showing any tap leaves the manual.
		d.tap(10, 10);
		d.frames(60);
		assertEquals(SCN_TITL, gScn);
	}

	@Test
	public void newGameTakesTheChoiceBandsOnly() {
		title();
		d.tap(px(0), py(0.75f));
		d.frames(60);
		assertEquals(SCN_GAME, gScn);
		assertEquals("none", d.music());
		d.tap(px(0), py(0));
		assertEquals(1, gSeq);
		// x 0.05 falls between the bands, so gSeq stays 1; x 0.5 is the right band and sets sex 1.
		d.tap(px(0.05f), py(0.9f));
		assertEquals(1, gSeq);
		d.tap(px(0.5f), py(0.9f));
		assertEquals(2, gSeq);
		assertEquals(1, sex);
		assertTrue(zmbMax >= 1 && zmbMax <= 100);
		d.frame();
		assertEquals("game", d.music());
		assertTrue(d.drawn().containsAll(Arrays.asList(SWD_SAYA, SWD_BLDE)));
		// No draw may read more colours than its colour array holds, as Gl counts them.
		assertEquals(0, d.gl.overrun);
	}

	@Test
	public void swipeAcrossWalkingZombieCutsIt() {
		round();
		Sprite z = zombie(0.3f, 0);
		d.se.clear();
		// The blade is held 0.5 above the finger; the zombie's hit cross is 0.2 below its centre.
		d.swipe(px(-0.5f), py(0.7f), px(0.5f), py(0.7f));
		// Fifteen frames let the cut finish: mode 2, the body moved down, the cut sound heard, one
		// dead zombie counted.
		d.frames(15);
		assertEquals(2, z.mode);
		assertTrue(z.ypos > 0);
		assertTrue(d.se.contains("swd_kiru"));
		assertEquals(1, objc.getDeadZomb());
	}

	@Test
	public void ghostShrinksAndKnocksSwordAsideAndShortDragDoesNothing() {
		round();
		Sprite z = zombie(0.3f, 0);
		z.mode = 4;
		z.texn = OBJ_KUSO;
		z.anmn = -1;
		z.scal = 0.8f;
		d.swipe(px(-0.5f), py(0.7f), px(0.5f), py(0.7f));
		d.frames(15);
		assertEquals(4, z.mode);
		assertEquals(0.7f, z.scal, 1e-4);
		// abs(flo0 - 0.25) == 0.25 holds only for flo0 0 or 0.5, the sword knocked to either side.
		assertEquals(0.25f, Math.abs(pSwa[0].flo0 - 0.25f), 1e-4);

		float zr = pSwa[0].zrot;
		d.se.clear();
		// A drag of only 0.3 units starts no second swing, leaves the first one's rotation and
		// plays no swing sound.
		d.swipe(px(0), py(0.7f), px(0.3f), py(0.7f));
		d.frames(15);
		assertEquals(0, pSwa[1].mode);
		assertEquals(zr, pSwa[0].zrot, 0);
		assertFalse(d.se.contains("swd_furu"));
	}

	@Test
	public void roundEndsWithNewMusicPetalsAndSkeletonThatStartsNextRound() {
		round();
		zomb[0].mode = 5;
		d.frames(40);
		assertEquals("game", d.music());
		// Forty frames after the last zombie's mode 5 the game music still plays but fades below
		// 0.8.
		assertTrue(volume() < 0.8f);
		d.frames(80);
		assertTrue(Arrays.asList("hamu", "hosi", "sensei").contains(d.music()));
		d.frames(450);
		boolean petal = false;
		for (Sprite s : sakr) petal |= s.mode != 0;
		assertTrue(petal);
		assertTrue(d.drawn().contains(OBJ_SAKR));
		assertEquals(1, skel.mode);
		assertTrue(d.drawn().contains(OBJ_SKEL));
		// Tapping the skeleton starts the next round: it hides, the dead count is zeroed and the
		// game music returns.
		d.tap(px(0.1f), py(-0.7f));
		assertEquals(0, skel.mode);
		assertEquals(0, objc.getDeadZomb());
		assertEquals("game", d.music());
	}

	@Test
	public void pauseFreezesRoundAndContinueOrStop() {
		round();
		Sprite z = zombie(0, 0);
		// Top-right corner is the pause button; xpos must not change across 10 paused frames.
		d.tap(px(0.9f), py(-1.35f));
		assertTrue(gPau);
		d.frames(10);
		float x = z.xpos;
		d.frames(10);
		assertEquals(x, z.xpos, 0);
		assertTrue(d.drawn().containsAll(Arrays.asList(BTN_CONT, BTN_STOP)));
		// Continue sits at y -0.25 and Stop at y 0.25.
		d.tap(px(0), py(-0.25f));
		assertFalse(gPau);
		d.frames(10);
		assertTrue(z.xpos > x);

		d.tap(px(0.9f), py(-1.35f));
		d.frames(10);
		d.tap(px(0), py(0.25f));
		d.frames(60);
		assertEquals(SCN_TITL, gScn);
	}

	@Test
	public void soundSwitchMutesAndIsKeptAcrossStarts() {
		round();
		assertEquals(ON, gBgm);
		assertEquals(1, volume(), 0);
		d.tap(px(-0.9f), py(-1.35f));
		assertEquals(OFF, gBgm);
		assertEquals(0, volume(), 0);
		d.tap(px(-0.9f), py(-1.35f));
		assertEquals(ON, gBgm);
		assertEquals(1, volume(), 0);
		d.tap(px(-0.9f), py(-1.35f));
		// One frame gives the main looper its 16 ms, in which Brain.run serves requests such as
		// saving gBgm, before the Activity is destroyed.
		d.frame();
		d.ctl.pause().stop().destroy();
		// Forced ON so only the value read back from preferences after restart can make it OFF.
		gBgm = ON;
		d.start();
		d.frames(2);
		assertEquals(OFF, gBgm);
	}

	@Test
	public void recommendButtonOpensStorePage() {
		title();
		d.tap(px(0.6f), py(0.75f));
		// The frame lets Brain.run start the view intent and clear btnFg, so the manual button
		// below still answers.
		d.frame();
		Intent i = shadowOf(d.act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=jp.beltalio.Brain", i.getDataString());
		d.tap(px(-0.6f), py(0.75f));
		d.frames(60);
		assertEquals(SCN_MANU, gScn);
	}

	@Test
	public void leavingMutesAndFreezesUntilResume() {
		round();
		Sprite z = zombie(0, 0);
		// Pausing the Activity mutes the music and freezes movement; resuming restores both.
		d.ctl.pause();
		assertEquals(0, volume(), 0);
		float x = z.xpos;
		d.frames(10);
		assertEquals(x, z.xpos, 0);
		d.ctl.resume();
		assertEquals(1, volume(), 0);
		d.frames(10);
		assertTrue(z.xpos > x);
	}

	@Test
	public void endScreenShowsScoreAndTapReturnsToTitle() {
		round();
		score = 1234;
		scn.setScene(SCN_END);
		d.frames(60);
		assertEquals(SCN_END, gScn);
		assertTrue(d.drawn().containsAll(Arrays.asList(1, 2, 3, 4, 5)));
		assertFalse(d.drawn().contains(6));
		assertEquals("game", d.music());
		d.tap(px(0), py(0));
		d.frames(60);
		assertEquals(SCN_TITL, gScn);
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseDeviceTakesJapaneseMessages() {
		// Brain.onCreate sets gLoc from the default language, which the ja qualifier makes
		// Japanese.
		assertTrue(gLoc);
	}

	@Test
	public void touchPixelsBecomeGameUnits() {
		title();
		// (580 - 40) * 3 / 720 - 1.5 = 0.75; pixel (0, 40) is the viewport's top-left, (-1, -1.5).
		d.touch(android.view.MotionEvent.ACTION_DOWN, 240, 580);
		assertEquals(0, tchX, 1e-5);
		assertEquals(0.75f, tchY, 1e-5);
		d.touch(android.view.MotionEvent.ACTION_MOVE, 0, 40);
		assertEquals(-1, movX, 1e-5);
		assertEquals(-1.5f, movY, 1e-5);
		d.touch(android.view.MotionEvent.ACTION_UP, 0, 40);
		// Lifting the finger puts tchX back to 0.
		assertEquals(0, tchX, 0);
	}
}
