/*
 * Runs the play scene: init frees the title and manual textures, resets the objects through objc,
 * stops all BGM and clears the pause, button, end-timer and sequence state. Input moves gSeq
 * forward: the first touch goes from 0 to 1, and a touch on one of two regions in step 1 picks
 * sex, rolls random parameters through setZombId, starts the game BGM and enters step 2. In step
 * 2, tchStt records a swipe start and tchEnd turns it into pSwa data. Each proc call first handles
 * the end countdown and the fade, then updates the objects, the score and the pause button; draw
 * paints the background, objects, buttons, message box and pause button.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

public class ScnGame extends Game {
	/**
	 * ゲームシーンの初期化
	 */
	public void init(GL10 gl) {
		// テクスチャデリート
		TexMgr.delTexOne(gl, TIT_CRED);
		TexMgr.delTexOne(gl, TEX_MANU);
		TexMgr.delTexOne(gl, TEX_TITL);

		// objcの初期化
		objc.initObj(gl);
		func.stopBgmAll();

		// ステータスの初期化
		gPau = false;
		btnFg = false;
		// Zero means play is running; proc, tchStt and tchEnd all treat a nonzero value as the end
		// countdown.
		endTm = 0;
		gSeq = 0;
	}


	public void proc(GL10 gl) {
		// 経過時間の測定
		func.mesRate();
		// ゲーム終了時
		if (endTm != 0) {
			// While endTm is nonzero the scene only counts it down, once per call, and switches to
			// the end scene when it reaches zero; objects, score and the pause button are not updated
			// meanwhile.
			endTm--;
			if (endTm == 0) {
				scn.setScene(SCN_END);
			}
			return;
		}
		// フェード（表示・消去）処理中に処理を行わない
		if (!fade.chkFade()) {
			return;
		}
		// ゲームポーズ中でなければオブジェクトを制御
		if (!gPau) {
			objc.ctrlObj();
		}

		// スコアカウントアップのコントロール
		func.scoUpCtrl();
		// ポーズボタンのコントロール
		func.ctrlPauseBtn();
	}

	public void ctrlScpPrg() {};
	/**
	 * メッセージボックスの表示
	 *
	 * @param gl
	 */
	public void drawMsgBox(GL10 gl) {
		// gRtn picks mbYp 0.88 or 0.68, and the box is drawn 0.25 lower, at 1.13 or 0.93; the
		// false branch also passes 0.8 in place of one 1.0 argument.
		if (gRtn) {
			mbYp = 0.88f;
			Draw.drawImgOfs(gl, WIN_MSG, 0.0f, mbYp + 0.25f, 0.5f,	0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			mbYp = 0.68f;
			Draw.drawImgOfs(gl, WIN_MSG, 0.0f, mbYp + 0.25f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f);
		}
	}


	/**
	 * スクリーンプログラムのプログラム数を表示
	 */
	public void drawScpPrg() {
	}

	/**
	 * 描画
	 */
	public void draw(GL10 gl) {
		// 背景の描画（グラデーション）
		switch (bgCol) {
		// Only bgCol 0 to 4 draws a gradient; any other value leaves the background undrawn.
		case 0:
			Draw.drawGraVerRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f, 0.0f, 0.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f);
			break;
		case 1:
			Draw.drawGraVerRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.8f, 0.8f, 0.8f, 1.0f);
			break;
		case 2:
			Draw.drawGraVerRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.8f, 1.0f);
			break;
		case 3:
			Draw.drawGraVerRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.8f, 0.0f, 0.0f, 1.0f);
			break;
		case 4:
			Draw.drawGraVerRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.8f, 0.0f, 0.8f, 1.0f);
			break;
		}

		// オブジェクトの描画
		objc.drawObj(gl);

		// ボタンの描画
		for (int cnt = 0; cnt < BTN_MAX; cnt++) {
			btn[cnt].draw(gl);
		}
		drawInfo(gl);
		// メッセージボックスの表示
		drawMsgBox(gl);
		// ポーズボタンの表示
		func.drawPauseBtn(gl);
	}

	/**
	 * ステージ情報の描画
	 */
	public void drawInfo(GL10 gl) {
	}


	/**
	 * 性別とZombIdの設定
	 */
	public void setZombId() {
		if (sex == 0) {
			// The random value is scaled by 1000, truncated and reduced modulo the list size; for
			// example 0.4567 gives 456 % MAN_MAX.
			zombId = ((int) (SysFunc.fRand() * 1000)) % MAN_MAX;
		} else {
			zombId = ((int) (SysFunc.fRand() * 1000)) % WOM_MAX;
		}
		float ffw = SysFunc.fRand();
		// For non-negative random values, ffw under 0.3 gives zmbMax 1 to 3, under 0.6 gives 10 to
		// 15, and otherwise 1 to ZMB_MAX.
		if (ffw < 0.3f) {
			zmbMax = ((int) (SysFunc.fRand() * 1000)) % 3 + 1;
		} else if (ffw < 0.6) {
			zmbMax = ((int) (SysFunc.fRand() * 1000)) % 6 + 10;
		} else {
			zmbMax = ((int) (SysFunc.fRand() * 1000)) % ZMB_MAX + 1;
		}
		// This yields 1 to 4, so setZombId never selects background case 0.
		bgCol = ((int) (SysFunc.fRand() * 1000)) % 4 + 1;
	}

	/**
	 * タッチ（押したとき）の処理
	 */
	public void tchStt() {
		// 性別の設定等

		float yyy = 0.0f;
		// The selection band is 0.6 to 1.0 in tchY, or 0.7 to 1.1 when gRtn is false.
		if (!gRtn)
			yyy = 0.1f;

		if (!btnFg && endTm == 0) {
			// A touch taken by the pause button does nothing else.
			if (func.chkPauseBtn()) {
				return;
			}
			switch (gSeq) {
			case 0:
				gSeq = 1;
				mSe[SE_BTN].play();
				break;
			case 1:
				if (tchY > 0.8f + yyy - 0.2f && tchY < 0.8f + yyy + 0.2f) {
					if (tchX > -0.6f && tchX < -0.2f) {
						sex = 0;
						gSeq = 2;
					} else 	if (tchX > 0.3f && tchX < 0.7f) {
						sex = 1;
						gSeq = 2;
					}
				}
				// A touch outside both regions leaves gSeq at 1, so the player can try again.
				if (gSeq == 2) {
					setZombId();
					mSe[SE_BTN].play();
					func.stopBgmAll();
					mBgm[0] = new SndBgm(mContext, R.raw.game, true);
					volLv[0] = 1.0f;
					mBgm[0].volume(volLv[0]);
					mBgm[0].play();
					bgmId = 0;
				}
				break;
			case 2:
				// tchEnd sets pSwa[1].mode to 1 after a swipe, so new start points are ignored
				// while it stays 1.
				if (pSwa[1].mode == 0) {
					pSwa[0].flo0 = tchX;
					pSwa[0].flo1 = tchY;
					pSwa[0].flg0 = 0;
					pSwa[0].flg1 = 0;
				}
				break;
			case 3:
				break;
			case 4:
				break;
			}
		}
	}

	/**
	 * タッチ（離したとき）の処理
	 */
	public void tchEnd() {
		float movD;

		// ゲーム終了時、タッチをしない
		if (endTm != 0) {
			return;
		}
		// フェード（表示・消去）処理中に処理を行わない
		if (!fade.chkFade()) {
			return;
		}

		switch (gSeq) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			// このシーン内でスワイプの向きを抽出
			float dx = pSwa[0].flo0 - movX;
			float dy = pSwa[0].flo1 - movY;
			movD = (float) Math.sqrt((dx * dx) + (dy * dy));
			// Short swipes are ignored; from (0, 0) to (0.3, 0.4) the length is exactly 0.5 and
			// fails the test.
			if (movD > 0.5f) {
				// The angle is converted to turns and offset by a quarter; a swipe straight along
				// +x gives atan2(0, positive) = 0 and zrot 0.25, and the position is the midpoint
				// of the swipe.
				pSwa[0].zrot = SysFunc.fRad2Deg((float) Math.atan2(-dy, -dx)) / 360.0f + 0.25f;
				pSwa[0].xpos = (pSwa[0].flo0 + movX) / 2.0f;
				pSwa[0].ypos = (pSwa[0].flo1 + movY) / 2.0f;
				pSwa[1].xrot = 0.25f;
				pSwa[1].mode = 1;
				pSwa[1].flg1 = 1;
				mSe[SE_FURU].play();
			}
			break;
		case 3:
			break;
		}
	}
}
