/*
 * Runs the title scene: init stops BGM, loads the score, reloads the credit and title textures,
 * and plays the credit sequence only while gCre is set. proc moves sttSts from 0 to 2: a 200-call
 * countdown, a white fade-out, then a fade-in together with the title BGM. draw shows the credit
 * while sttSts is below 2, and otherwise shows the title with a blinking start button and two side
 * buttons. tchStt ignores touches until sttSts reaches 2.
 */
package jp.beltalio.Brain;

import javax.microedition.khronos.opengles.GL10;

public class ScnTitle extends Game {
	/**
	 * ゲームタイトル画面
	 */
	public void init(GL10 gl) {
		func.stopBgmAll();

		// スコアの読み込み
		func.getScore();
		TexMgr.delTexOne(gl, TIT_CRED);
		TexMgr.delTexOne(gl, TEX_TITL);
		Draw.loadImg(gl, mContext.getResources(), TIT_CRED, R.drawable.title_credit);
		Draw.loadImg(gl, mContext.getResources(), TEX_TITL, R.drawable.title);

		// 最初の画面の時のみクレジットからスタート
		if (gCre) {
			gCre = false;
			sttSts = 0;
			sttTm = 200;
			gSeq = 0;
		} else {
			// Later visits skip the credit and show the title at once.
			sttSts = 2;
		}
		btnFg = false;
	}


	public void proc() {
		// クレジットロゴのフェードアウトコントロール
		if (sttSts == 0) {
			// The credit stays for 200 calls, then the white fade-out starts.
			sttTm--;
			if (sttTm == 0) {
				sttSts++;
				fade.setFade(WHITE_OUT, 0.05f);
			}
		} else if (sttSts == 1) {
			// This waits until the fade-out reaches full alpha before the fade-in starts.
			if (spr_fad.alph == 1.0f) {
				// タイトルの初期化
				fade.setFade(WHITE_IN, 0.05f);
				sttSts++;
				mBgm[0] = new SndBgm(mContext, R.raw.title, false);
				mBgm[0].volume(1.0f);
				mBgm[0].play();
				adsCmd = 1;
			}
		}
	}

	public void drawSts(GL10 gl, float yyy) {
		int wk = score;

		// Digits are taken from the least significant end, with cnt running from 8 to 1, so the
		// last digit sits at x 0.26 and the first at -0.58; a score of 1234 shows as 00001234.
		for (int cnt = 8; cnt != 0; cnt--) {
			int num = wk % 10;
			wk /= 10;
			Draw.drawImg(gl, TEX_SCORE + num, -0.7f + (cnt * 0.12f), -1.35f, 0.5f,
					0.0f, 0.0f, 0.0f, 0.25f, 1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	public void draw(GL10 gl) {
		float yyy;
		yyy = 0;

		if (!gRtn)
			yyy = -0.1f;
		// クレジットのフェードイン・アウト
		if (sttSts < 2) {
			Draw.drawFillRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.0f, 1.0f, 1.0f, 1.0f, 1.0f);
			Draw.drawImg(gl, TIT_CRED, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
			return;
		}
		// 背景
		Draw.drawGraVerRect(gl, 0.0f, 0.0f, 0.5f, 2.0f, 4.5f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);

		// ロゴタイトル
		Draw.drawImg(gl, TIT_BACK, 0.0f, -0.7f, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

		Draw.drawImg(gl, TEX_TITL, 0.0f, 0.3f + yyy, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

		// スコアの表示など
		sttTm++;
		// Bit 3 of sttTm flips every 8 frames, alternating BTN_STT1 and BTN_STT2.
		if ((sttTm & 8) != 0)
			Draw.drawImg(gl, BTN_STT1, 0.0f, 0.75f + yyy, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
		else
			Draw.drawImg(gl, BTN_STT2, 0.0f, 0.75f + yyy, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);


		float bx = -0.6f;
		Draw.drawImg(gl, BTN_MANU, bx, 0.75f + yyy, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

		bx = 0.6f;
		Draw.drawImg(gl, BTN_RCMD, bx, 0.75f + yyy, 0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void tchStt() {
		float yyy = 0.0f;
		if (!gRtn)
			yyy = -0.1f;
		if (btnFg || sttSts < 2) {
			return;
		}
		// Buttons share a band of ±0.2 around 0.85+yyy: centre goes to the game, left to the manual,
		// right sets rcmCmd without changing scene.
		if (tchY > 0.85f + yyy - 0.2f && tchY < 0.85f + yyy + 0.2f) {
			if ((tchX > -0.2f && tchX < 0.2f)) {
				// ゲーム開始の音を鳴らす
				btnFg = true;
				mSe[SE_BTN].play();
				// ゲームスタート、モード選択へ
				scn.setScene(SCN_GAME);
			} else if (tchX > -0.8f && tchX < -0.6f + 0.2f) {
				btnFg = true;
				mSe[SE_BTN].play();
				scn.setScene(SCN_MANU);
			} else if (tchX > 0.6f - 0.2f && tchX < 0.8f) {
				btnFg = true;
				mSe[SE_BTN].play();
				// No scene change follows, so the title buttons stay disabled while btnFg remains
				// set.
				rcmCmd = 3;
			}
		}
	}
}
